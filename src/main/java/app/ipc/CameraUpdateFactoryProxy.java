/*
 * Thin subclass of `a_2` that passes its binder, descriptor string and number on to the superclass
 * constructor.
 */
package app.ipc;

import android.os.IBinder;

import r2.a_2;

public final class CameraUpdateFactoryProxy extends a_2 {
    public CameraUpdateFactoryProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
