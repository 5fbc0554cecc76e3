package r2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of the Play services binder stubs under its compiled name: checks the interface token of
 * each call and hands the transaction code to h, whose false means the code is unknown.
 */
public abstract class b_2 extends Binder implements IInterface {
    /** The int is the value the compiled stubs pass; nothing reads it. */
    public b_2(String descriptor, int unused) {
        // queryLocalInterface then returns this stub in process, so asInterface hands out the stub
        // itself, not a proxy.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range (ping, dump, interface) go to Binder first.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // A call without the matching token throws here, before h sees it.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Codes above the range that Binder did not handle reach h as well.
        return h(code, data, reply);
    }

    public abstract boolean h(int code, Parcel data, Parcel reply) throws RemoteException;
}
