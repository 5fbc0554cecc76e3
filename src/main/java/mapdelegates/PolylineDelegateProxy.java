package mapdelegates;

import android.os.IBinder;

import mapbinder.RemoteMapDelegate;

/**
 * Binder proxy of the maps IPolylineDelegate (27 = setTag).
 */
public final class PolylineDelegateProxy extends RemoteMapDelegate implements IPolylineDelegate {
    /**
     * All three arguments go unchanged to RemoteMapDelegate.
     */
    public PolylineDelegateProxy(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
