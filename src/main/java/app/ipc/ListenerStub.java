/*
 * Handles binder code 1 by wrapping the incoming binder in an `a3.g_2` marker and passing it to
 * `b.a(...)` on this object, which is cast to `y2.g_2`. It then replies with the value 1; every
 * other code returns false.
 */
package app.ipc;

import android.os.Parcel;

public abstract class ListenerStub extends r2.b_2 {
    public ListenerStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean h(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            v2.c_2 markerImplParcelable = v2.b_2.i(data.readStrongBinder());
            v2.m_2.b(data);
            // Subclasses must be `y2.g_2`, or this cast throws.
            y2.g_2 listener = (y2.g_2) this;
            a3.g_2 markerImpl = new a3.g_2(markerImplParcelable);
            listener.b.a(markerImpl);
            reply.writeNoException();
            // Always reports the event as handled
            reply.writeInt(1);
            return true;
        }
        return false;
    }
}
