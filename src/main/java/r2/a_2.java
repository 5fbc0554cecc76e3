package r2;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the Play services binder proxies under its compiled name: each call writes the interface
 * token, sends one transaction code to the remote binder and rethrows the remote side's exception.
 */
public class a_2 implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    /** The int is the value the compiled proxies pass (always 3); nothing reads it. */
    public a_2(IBinder remote, String descriptor, int unused) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /** A request parcel starting with the interface token. */
    public final Parcel d() {
        Parcel data = Parcel.obtain();
        // The stub side checks this token before dispatching; a call without it throws there.
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /** Sends the request and returns the reply, which the caller recycles; the request is recycled. */
    public final Parcel c(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes a two-way call that blocks until the reply arrives.
            this.remote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply.
            reply.readException();
        } catch (RuntimeException e) {
            // The reply is never returned on this path, so it is recycled here.
            reply.recycle();
            throw e;
        } finally {
            // The request is always recycled, so callers must not use it after this call.
            data.recycle();
        }
        return reply;
    }

    /** Sends the request when no reply value is wanted; both parcels are recycled. */
    public final void f(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
