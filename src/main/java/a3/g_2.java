package a3;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

/**
 * Marker under its compiled name: the marker delegate, of which the stubs read the title (d,
 * transaction 6) and the snippet (b, transaction 8).
 */
public final class g_2 {
    public final v2.c_2 a;

    public g_2(v2.c_2 delegate) {
        // A null delegate fails here, at construction, rather than at the first read.
        this.a = Preconditions.checkNotNull(delegate);
    }

    /** getSnippet */
    public final String b() {
        return readString(8);
    }

    /** getTitle */
    public final String d() {
        return readString(6);
    }

    private String readString(int code) {
        try {
            v2.a_2 proxy = (v2.a_2) this.a;
            Parcel reply = proxy.c(proxy.d(), code);
            String value = reply.readString();
            reply.recycle();
            return value;
        } catch (RemoteException e) {
            // Remote failures are rethrown unchecked, so callers of b and d need no try block.
            throw new RuntimeRemoteException(e);
        }
    }
}
