package h2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.a_2;

/**
 * Remote call under its compiled name: k runs it on the connected client and completes the source.
 */
public interface n_2 {
    void k(a_2 client, Object completionSource) throws RemoteException;
}
