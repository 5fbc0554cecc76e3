/*
 * Binder-backed FusedLocationCallback that forwards its IBinder, string and int to the r2.a_2
 * constructor.
 */
package location;

import android.os.IBinder;

import r2.a_2;

public final class FusedLocationCallbackProxy extends a_2 implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
