package app.ipc;

import android.os.IBinder;

import r2.a_2;

/**
 * The maps ICreator proxy as MapsInitializer holds it (transactions by code: 9 renderer type, 11
 * renderer init, 6 module resources); MapsFactoryProxy sends the same interface's map calls.
 */
public final class i_2 extends a_2 {
    public i_2(IBinder remote, String descriptor, int unused) {
        // Arguments pass through unchanged; this proxy adds no calls of its own.
        super(remote, descriptor, unused);
    }
}
