/*
 * Thin subclass of `a_2` that passes its binder, descriptor and number straight to the superclass.
 */
package app.ipc;

import android.os.IBinder;

import r2.a_2;

public final class MapViewProxy extends a_2 {
    public MapViewProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
