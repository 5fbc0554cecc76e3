/*
 * Thin subclass of `a_2` that forwards its binder, descriptor and number to the superclass
 * unchanged.
 */
package app.ipc;

import android.os.IBinder;

import r2.a_2;

public final class GoogleMapProxy extends a_2 {
    public GoogleMapProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
