// Stand-in for the Google Maps renderer that lives inside Google Play services, which is not on this
// machine. install() puts a "com.google.android.gms" package (and the Play Store beside it) into
// Robolectric's package manager, signed with the certificate play-services-basement trusts, so the
// served play-services-maps 19.0.0 finds Play services and loads
// com.google.android.gms.maps.internal.CreatorImpl (stubs/) from its context, as it does on a device.
// MapsInitializer's shadow standin.maps.PlayServicesMaps (stubs/host) installs it for every run.
// This class also lists the live stand-in maps for tests.
package standin.maps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Binder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInMaps {
    /** Version code of the installed stand-in Play services (play-services-maps asks for 13400000). */
    private static final int PLAY_SERVICES_VERSION = 19_000_000;

    static final List<StandInMap> LIVE = new CopyOnWriteArrayList<>();
    /** The renderer asks tile providers for tiles off the main thread, as Play services does. */
    static final ExecutorService TILES = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-maps-tiles");
        t.setDaemon(true);
        return t;
    });

    private StandInMaps() {}

    /**
     * Makes Play services (and so the map renderer) present for this Robolectric run and forgets the
     * maps of earlier runs; nothing to do once it is there. PlayServicesMaps (stubs/host) calls it
     * when a MapView first asks for the renderer.
     */
    public static void install(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return;
        } catch (PackageManager.NameNotFoundException e) {
            // not yet installed in this run
        }
        try {
            // Robolectric's ShadowPackageManager: Robolectric is on the test classpath only
            Object packages = Class.forName("org.robolectric.Shadows").getMethod("shadowOf", PackageManager.class)
                    .invoke(null, context.getPackageManager());
            Method install = packages.getClass().getMethod("installPackage", PackageInfo.class);
            Signature google = new Signature(trustedCertificate());
            for (String name : new String[] {"com.google.android.gms", "com.android.vending"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = name;
                info.versionCode = PLAY_SERVICES_VERSION;
                info.signatures = new Signature[] {google};
                info.applicationInfo = new ApplicationInfo();
                info.applicationInfo.packageName = name;
                info.applicationInfo.enabled = true;
                info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_INSTALLED;
                install.invoke(packages, info);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("needs Robolectric and play-services-basement 18.1.0", e);
        }
        LIVE.clear();
    }

    /** The live maps (created by a MapView and not destroyed), oldest first. */
    public static List<StandInMap> maps() {
        return new ArrayList<>(LIVE);
    }

    /** The most recently created live map. */
    public static StandInMap latest() {
        if (LIVE.isEmpty()) throw new IllegalStateException("no stand-in map is live");
        return LIVE.get(LIVE.size() - 1);
    }

    /** The first certificate play-services-basement accepts for Play services (GoogleSignatureVerifier's list). */
    private static byte[] trustedCertificate() throws ReflectiveOperationException {
        Field list = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza");
        list.setAccessible(true);
        Object first = ((Object[]) list.get(null))[0];
        Method bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf");
        bytes.setAccessible(true);
        return (byte[]) bytes.invoke(first);
    }

    // ---- delegates: the renderer's side of the binder interfaces, called in-process ----

    /** A delegate's answer for a call it does not model. */
    static final Object UNKNOWN = new Object();

    interface Calls {
        Object call(String method, Object[] args) throws Exception;
    }

    /**
     * An in-process implementation of one of play-services-maps' delegate interfaces. Calls go to
     * {@code calls} by method name; calls it does not model are ignored when they return nothing and
     * fail loudly otherwise.
     */
    static <T> T delegate(Class<T> type, Calls calls) {
        Binder binder = new Binder();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (self, m, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return self == a[0];
                    case "hashCode": return System.identityHashCode(self);
                    default: return "stand-in " + type.getSimpleName();
                }
            }
            if (m.getName().equals("asBinder")) return binder;
            Object r = calls.call(m.getName(), a);
            if (r != UNKNOWN) return r;
            if (m.getReturnType() == void.class) return null;
            throw new UnsupportedOperationException("stand-in maps renderer: " + type.getSimpleName() + "." + m.getName());
        }));
    }

    /** A callback into the maps client (its binder stubs declare RemoteException). */
    interface Remote {
        void run() throws Exception;
    }

    static void remote(Remote r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
