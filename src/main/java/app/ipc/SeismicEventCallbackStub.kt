/*
 * Dispatches an incoming Binder transaction to marker handling. Code 1 carries a marker binder,
 * and any other code returns false so the caller treats it as unhandled. The marker's tag is
 * fetched through a lambda, so the remote read happens only when the fragment is attached to a
 * MainActivity. That activity then opens the detail for the event.
 */
package app.ipc

import android.os.Parcel
import android.os.RemoteException
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.model.RuntimeRemoteException
import org.syberel.quakeslib.models.SeismicEvent
import org.syberel.terremoto.MainActivity

abstract class SeismicEventCallbackStub(str: String, i: Int) : r2.b_2(str, i) {

    final override fun h(i: Int, parcel: Parcel, parcel2: Parcel): Boolean {
        if (i != 1) {
            return false
        }
        val markerDelegate = v2.b_2.i(parcel.readStrongBinder())
        v2.m_2.b(parcel)
        // A missing binder fails before any callback runs.
        if (markerDelegate == null) {
            throw NullPointerException("null reference")
        }
        onInfoWindowClick {
            // Reads the tag of the clicked marker (transaction 30)
            try {
                val proxy = markerDelegate as v2.a_2
                val reply = proxy.c(proxy.d(), 30)
                val tagWrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder())
                // The reply is recycled only after the binder has been read from it.
                reply.recycle()
                ObjectWrapper.unwrap<Any?>(tagWrapper)
            } catch (e: RemoteException) {
                // RemoteException is rethrown unchecked so it can leave the lambda.
                throw RuntimeRemoteException(e)
            }
        }
        // Writes the success header to the reply before reporting the transaction handled.
        parcel2.writeNoException()
        return true
    }

    /** The clicked marker's event opens in MainActivity; its tag is read only when attached to one. */
    fun onInfoWindowClick(readTag: () -> Any?) {
        val listenerWrapper = this as y2.k_2
        val fragment = listenerWrapper.b.fragment
        val activity = fragment.activity as? MainActivity
        if (activity != null) {
            // The cast throws unless the tag is a SeismicEvent, as eventMarkerAdder sets.
            val tag: Any? = readTag()
            activity.openEventDetail(tag as SeismicEvent, fragment.detailOrigin, fragment)
        }
    }
}
