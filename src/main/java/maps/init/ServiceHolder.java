/*
 * Hands out one PackageManagerWrapper for the whole process, creating it on the first call and
 * reusing it afterwards. Creation and reads happen while locked on the singleton, so concurrent
 * first calls build only one wrapper.
 */
package maps.init;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class ServiceHolder {
    public PackageManagerWrapper helper;
    public static final ServiceHolder INSTANCE = new ServiceHolder();

    public static PackageManagerWrapper getInstance(Context context) {
        synchronized(INSTANCE) {

            final ServiceHolder out = INSTANCE;
            if (out.helper == null) {
                final Context cool;
                // Prefers the application context so the shared wrapper does not keep whatever
                // context the first caller passed; the caller's context is used only when no
                // application context exists.
                if (context.getApplicationContext() != null) cool = context.getApplicationContext();
                else cool = context;

                out.helper = new PackageManagerWrapper(cool);
            }
            return out.helper;
        }
    }
}
