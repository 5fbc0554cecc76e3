package mapbinder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * A maps binder proxy as PolylineAdder names its calls (r2.a_2's d, c and f).
 */
public class RemoteMapDelegate extends r2.a_2 {
    public RemoteMapDelegate(IBinder remote, String descriptor, int unused) {
        // unused is handed on to r2.a_2 unchanged.
        super(remote, descriptor, unused);
    }

    /** A request parcel starting with the interface token. */
    public final Parcel obtainParcel() {
        return d();
    }

    /** Sends the request and returns the reply, which the caller recycles. */
    public final Parcel transactAndReadReply(Parcel data, int code) throws RemoteException {
        // The returned reply belongs to the caller, who must recycle it.
        return c(data, code);
    }

    /** Sends the request when no reply value is wanted; both parcels are recycled. */
    public final void transactOneway(Parcel data, int code) throws RemoteException {
        // No reply value is read, yet a remote failure still surfaces as RemoteException.
        f(data, code);
    }
}
