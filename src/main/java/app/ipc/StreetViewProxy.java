package app.ipc;

import android.os.IBinder;

import r2.a_2;

/**
 * Binder proxy for a street view interface.
 */
public final class StreetViewProxy extends a_2 {
    public StreetViewProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
