// Stand-in for Google Play services' fused location provider: the client LocationServices hands out
// binds to the Play services app, which is not here. As a Robolectric shadow of LocationServices
// (listed in robolectric.properties, so every run has it) it answers the app's
// LocationServices.getFusedLocationProviderClient(activity) with a client that answers the location
// calls the app makes with the location a test or a run sets (null while none is set), like a device
// whose provider has that fix; it counts the requests it gets.
package standin.location;

import android.app.Activity;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public final class FusedLocation {
    private static volatile Location location;
    private static final AtomicInteger requests = new AtomicInteger();

    public static void setLocation(Location fix) {
        location = fix;
    }

    /** Location requests (current and updates) made so far. */
    public static int requestCount() {
        return requests.get();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocation.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, FusedLocation::answer);
    }

    private static Object answer(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getCurrentLocation":
                requests.incrementAndGet();
                return Tasks.forResult(location);
            case "requestLocationUpdates":
                requests.incrementAndGet();
                Location fix = location;
                // Only the (request, callback, Looper) form delivers a fix, and only once. Play
                // services keeps sending updates until they are removed; other forms get none
                // here.
                if (fix != null && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                    LocationCallback callback = (LocationCallback) args[1];
                    new Handler((Looper) args[2]).post(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(fix))));
                }
                return Tasks.forResult(null);
            case "removeLocationUpdates":
                return Tasks.forResult(null);
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "FusedLocation stand-in";
            default:
                throw new UnsupportedOperationException(method.getName() + " is not part of the stand-in");
        }
    }
}
