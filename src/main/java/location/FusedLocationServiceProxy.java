package location;

import android.os.IBinder;

import r2.a_2;

/**
 * Binder proxy for the fused location service.
 */
public final class FusedLocationServiceProxy extends a_2 {
    public FusedLocationServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
