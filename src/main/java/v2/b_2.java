package v2;

import android.os.IBinder;
import android.os.IInterface;

/**
 * IMarkerDelegate.Stub.asInterface under its compiled name.
 */
public final class b_2 {
    private b_2() {}

    /** Null for null, the local delegate in process, else a proxy. */
    public static c_2 i(IBinder binder) {
        if (binder == null) {
            return null;
        }
        String descriptor = "com.google.android.gms.maps.model.internal.IMarkerDelegate";
        // In process the stub comes back itself, so calls skip the binder.
        IInterface local = binder.queryLocalInterface(descriptor);
        if (local instanceof c_2) {
            return (c_2) local;
        }
        // Any other binder gets a proxy; the base ignores the 3.
        return new a_2(binder, descriptor, 3);
    }
}
