/*
 * Client-side proxy for the maps factory, offering three calls. `createMapView` uses code 3,
 * `getCameraUpdateFactory` code 4 and `getBitmapDescriptorFactory` code 5. Each passes a request
 * parcel and its code to `c`, reads one strong binder from the returned parcel and turns it into a
 * typed proxy. When the binder is local, the existing object from `queryLocalInterface` is reused.
 * A null binder yields null, and the response parcel is recycled before returning.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.dynamic.IObjectWrapper;

import r2.a_2;
import v2.n_2;
import v2.o_2;
import v2.p_2;

public final class MapsFactoryProxy extends a_2 {
    public MapsFactoryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }

    public final CameraUpdateFactoryProxy getCameraUpdateFactory() throws RemoteException {
        // The request is just the parcel from `d()` with nothing added, so code 4 carries no
        // arguments.
        Parcel response = c(d(), 4);
        IBinder strongBinder = response.readStrongBinder();
        CameraUpdateFactoryProxy cameraUpdateFactoryProxy = null;
        // A null binder in the reply leaves the result null; callers must check for it.
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
            if (iInterfaceQueryLocalInterface instanceof CameraUpdateFactoryProxy) {
                cameraUpdateFactoryProxy = (CameraUpdateFactoryProxy) iInterfaceQueryLocalInterface;
            } else {
                cameraUpdateFactoryProxy = new CameraUpdateFactoryProxy(strongBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 3);
            }
        }
        // Recycling is safe here because the proxy keeps only the binder, not the parcel.
        response.recycle();
        return cameraUpdateFactoryProxy;
    }

    public final MapViewProxy createMapView(IObjectWrapper wrapper, GoogleMapOptions googleMapOptions) throws RemoteException {
        Parcel request = d();
        // The wrapper is written before the options; a binder parcel is read back in write order,
        // so this sequence must match what the receiver expects.
        v2.m_2.d(request, wrapper);
        v2.m_2.c(request, googleMapOptions);
        Parcel response = c(request, 3);
        IBinder strongBinder = response.readStrongBinder();
        MapViewProxy mapViewProxy = null;
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.internal.IMapViewDelegate");
            if (iInterfaceQueryLocalInterface instanceof MapViewProxy) {
                mapViewProxy = (MapViewProxy) iInterfaceQueryLocalInterface;
            } else {
                mapViewProxy = new MapViewProxy(strongBinder, "com.google.android.gms.maps.internal.IMapViewDelegate", 3);
            }
        }
        response.recycle();
        return mapViewProxy;
    }

    public final p_2 getBitmapDescriptorFactory() throws RemoteException {
        Parcel response = c(d(), 5);
        IBinder strongBinder = response.readStrongBinder();
        int i = o_2.b;
        p_2 bitmapDescriptorFactory = null;
        if (strongBinder != null) {
            IInterface iInterfaceQueryLocalInterface = strongBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
            // A local object is reused if it already implements `p_2`; otherwise the binder is
            // wrapped in a new `n_2`, which is returned as a `p_2`.
            if (iInterfaceQueryLocalInterface instanceof p_2) {
                bitmapDescriptorFactory = (p_2) iInterfaceQueryLocalInterface;
            } else {
                bitmapDescriptorFactory = new n_2(strongBinder, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 3);
            }
        }
        response.recycle();
        return bitmapDescriptorFactory;
    }
}
