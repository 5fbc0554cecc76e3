/*
 * Coroutine body that adds one polyline to a Google map through the map's Binder delegate and
 * appends the resulting Polyline to a caller-owned list. invoke builds a fresh copy through
 * create, carrying over the map, options, JSON object and list, and runs it at once. invokeSuspend
 * sends the options in a parcel and wraps the returned binder as an IPolylineDelegate. In debug
 * builds it also sends the JSON object's catalog_id to that delegate. The coroutine's result is
 * the Boolean returned by List.add.
 */
package app.map;

import kotlin.ResultKt;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

import org.json.JSONObject;

import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.common.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;
import config.LibraryConfig;
import kotlin.coroutines.Continuation;
import dynamic.CatalogIdParcel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import mapbinder.RemoteMapDelegate;
import mapdelegates.IPolylineDelegate;
import mapdelegates.ParcelHelper;
import mapdelegates.PolylineDelegateProxy;
import mapmodel.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import maps.GoogleMap;
import coroutines.SuspendLambda;

public final class PolylineAdder extends SuspendLambda implements Function2 {
    public final GoogleMap $this_addPolyline;
    public final PolylineOptions $polylineOptions;
    public final JSONObject $jsonObj;
    public final List $polylines;

    public PolylineAdder(GoogleMap map, PolylineOptions options, JSONObject jsonObj, List polylines, Continuation completion) {
        super(completion);
        $this_addPolyline = map;
        $polylineOptions = options;
        $jsonObj = jsonObj;
        $polylines = polylines;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((PolylineAdder) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PolylineAdder(this.$this_addPolyline, this.$polylineOptions, this.$jsonObj, this.$polylines, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure, so nothing is sent to the map
            // in that case.
            ResultKt.throwOnFailure(result);
            PolylineOptions options = this.$polylineOptions;
            GoogleMap map = this.$this_addPolyline;
            IPolylineDelegate polylineDelegate;
            Polyline polyline;
            try {
                Preconditions.checkNotNull(options, "PolylineOptions must not be null");
                RemoteMapDelegate mapDelegate = map.a;
                Parcel data = mapDelegate.obtainParcel();
                ParcelHelper.writeParcelable(data, options);
                // add the polyline on the map and read back its delegate
                Parcel reply = mapDelegate.transactAndReadReply(data, 9);
                IBinder binder = reply.readStrongBinder();
                if (binder == null) {
                    polylineDelegate = null;
                } else {
                    IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
                    if (localInterface instanceof IPolylineDelegate) {
                        polylineDelegate = (IPolylineDelegate) localInterface;
                    } else {
                        polylineDelegate = new PolylineDelegateProxy(binder, "com.google.android.gms.maps.model.internal.IPolylineDelegate", 3);
                    }
                }
                // The reply parcel is recycled only after the binder has been read from it.
                reply.recycle();
                polyline = new Polyline(polylineDelegate);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }

            if (LibraryConfig.debug) {
                // getString throws JSONException when catalog_id is absent; the outer catch
                // rethrows it as is, and the polyline already added on the map is then not
                // appended to the list.
                String catalogId = this.$jsonObj.getString("catalog_id");

                try {
                    // attach the catalog id to the polyline
                    CatalogIdParcel wrapper = new CatalogIdParcel(catalogId);
                    // This step needs the delegate to be a PolylineDelegateProxy, which is what
                    // the branch above builds when the binder has no local interface.
                    RemoteMapDelegate delegate = (PolylineDelegateProxy) polylineDelegate;
                    Parcel data = delegate.obtainParcel();
                    ParcelHelper.writeStrongInterface(data, wrapper);
                    delegate.transactOneway(data, 27);
                } catch (RemoteException e) {
                    throw new RuntimeRemoteException(e);
                }
            }

            return this.$polylines.add(polyline);
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked or not, so invokeSuspend needs no throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions (such as JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
