package androidx.fragment.app;

import android.os.RemoteException;

/**
 * Unchecked wrapper for a RemoteException from a Play services binder call (the maps library's
 * RuntimeRemoteException under its compiled name).
 */
public final class b0_2 extends RuntimeException {
    public b0_2(RemoteException cause) {
        super(cause);
    }
}
