package h2;

import android.os.RemoteException;

import com.google.android.gms.common.internal.GmsClient;

/**
 * Remote call under its compiled name: k runs it on the connected client and completes the source.
 */
public interface n_2 {
    /**
     * The completion source ends the task; an implementation that never completes it leaves the
     * task pending.
     */
    void k(GmsClient client, Object completionSource) throws RemoteException;
}
