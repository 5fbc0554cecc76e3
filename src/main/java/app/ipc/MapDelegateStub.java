/*
 * Receives a map delegate binder on code 1 and turns it into a `GoogleMapProxy`, reusing a local
 * object when the binder lives in the same process. It wraps that proxy in a `c_2` and hands it to
 * `b.c(...)` on this object, which is cast to `h_2`. Other codes return false.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import y2.c_2;
import y2.h_2;

public abstract class MapDelegateStub extends r2.b_2 {
    public MapDelegateStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean h(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            return false;
        }
        IBinder strongBinder = data.readStrongBinder();
        GoogleMapProxy googleMapProxy = null;
        // A null binder leaves the proxy null, and the `c_2` is still built and delivered with it.
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IGoogleMapDelegate");
            // `queryLocalInterface` returns an object only when the binder is local. If that
            // object is already a `GoogleMapProxy` it is reused; otherwise a new proxy is created
            // around the remote binder.
            if (iInterfaceQueryLocalInterface instanceof GoogleMapProxy) {
                googleMapProxy = (GoogleMapProxy) iInterfaceQueryLocalInterface;
            } else {
                googleMapProxy = new GoogleMapProxy(strongBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 3);
            }
        }
        v2.m_2.b(data);
        h_2 callback = (h_2) this;
        c_2 result = new c_2(googleMapProxy);
        callback.b.c(result);
        reply.writeNoException();
        return true;
    }
}
