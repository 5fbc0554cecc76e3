/*
 * Answers binder requests for a marker's info window from a host fragment. Code 1 builds a marker
 * object from the incoming binder and inflates a layout showing its title and snippet. Code 2
 * rejects a null binder and otherwise returns a wrapper around null. Both cases write the wrapper
 * into the reply after the no-exception header. The holder stored in field `b` of the `l_2`
 * subclass supplies the fragment and a `requestCode` that picks which fragment type to expect.
 */
package app.ipc;

import android.os.Parcel;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import a3.g_2;
import a4.h_2;
import app.eventdetail.FragmentHolder;
import d.e_2;
import org.syberel.terremoto.ui.EventDetailFragment;
import org.syberel.terremoto.ui.map.MapFragment;
import v2.c_2;
import y2.l_2;

public abstract class InfoWindowFragmentStub extends r2.b_2 {
    public InfoWindowFragmentStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean h(int code, Parcel data, Parcel reply) {
        LinearLayout linearLayout;
        IObjectWrapper wrapper;
        if (code == 1) {
            c_2 viewCreatedImplParcelable = v2.b_2.i(data.readStrongBinder());
            v2.m_2.b(data);
            g_2 markerImpl = new g_2(viewCreatedImplParcelable);
            // The marker's `d()` value becomes the title and `b()` the snippet, in that argument
            // order.
            linearLayout = getInfoWindow(markerImpl.d(), markerImpl.b());
            wrapper = ObjectWrapper.wrap(linearLayout);
        } else {
            if (code != 2) {
                return false;
            }
            c_2 viewCreatedImplParcelable2 = v2.b_2.i(data.readStrongBinder());
            v2.m_2.b(data);
            l_2 adapterStub2 = (l_2) this;
            // A missing binder on code 2 throws instead of producing a reply.
            if (viewCreatedImplParcelable2 == null) {
                throw new NullPointerException("null reference");
            }
            int i2 = ((FragmentHolder) adapterStub2.b).requestCode;
            // Code 2 always answers with a wrapped null, so the caller gets no custom view for
            // this request.
            wrapper = ObjectWrapper.wrap(null);
        }
        reply.writeNoException();
        // The wrapper is written after `writeNoException`, which keeps the header first in the
        // reply.
        v2.m_2.d(reply, wrapper);
        return true;
    }

    /** Code 1's window: the marker's title and snippet in the infowindow layout of the holder's fragment. */
    public final LinearLayout getInfoWindow(String title, String snippet) {
        LinearLayout linearLayout;
        l_2 adapterStub = (l_2) this;
        FragmentHolder holder = (FragmentHolder) adapterStub.b;
        int i = holder.requestCode;
        Fragment fragment = holder.fragment;
        // Both hosts inflate the same info window layout
        e_2 binding;
        // The `requestCode` must match the fragment's real type. With 0 the fragment is cast to
        // `EventDetailFragment`, and any other value casts it to `MapFragment`; a mismatch throws
        // `ClassCastException`. The fragment's context supplies the inflater.
        if (i == 0) {
            binding = e_2.A(LayoutInflater.from(((EventDetailFragment) fragment).getContext()));
        } else {
            binding = e_2.A(LayoutInflater.from(((MapFragment) fragment).getContext()));
        }
        ((TextView) binding.h).setText(title);
        ((TextView) binding.g).setText(snippet);
        // The root layout of the binding is returned with the two text views already filled: field
        // `h` gets the title and `g` the snippet.
        linearLayout = (LinearLayout) binding.f;
        h_2.h(linearLayout, "getRoot(...)");
        return linearLayout;
    }
}
