package v2;

import android.os.IBinder;

/**
 * Binder proxy of the maps IBitmapDescriptorFactoryDelegate under its compiled name.
 */
public final class n_2 extends r2.a_2 implements p_2 {
    /**
     * The int goes to the base, which never reads it.
     */
    public n_2(IBinder remote, String descriptor, int unused) {
        super(remote, descriptor, unused);
    }
}
