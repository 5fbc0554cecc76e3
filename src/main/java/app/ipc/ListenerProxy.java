/*
 * Thin subclass of `a_2` that only forwards its constructor arguments to the superclass.
 */
package app.ipc;

import android.os.IBinder;

import r2.a_2;

public final class ListenerProxy extends a_2 {
    public ListenerProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
