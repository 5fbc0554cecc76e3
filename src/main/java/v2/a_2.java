package v2;

import android.os.IBinder;

/**
 * Binder proxy of the maps IMarkerDelegate under its compiled name; callers send the transaction
 * codes (6 title, 8 snippet, 30 tag) through the base's d/c.
 */
public final class a_2 extends r2.a_2 implements c_2 {
    /**
     * The int goes to the base, which never reads it.
     */
    public a_2(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
