/*
 * Builds a billing client tied to the application context. The constructor resolves a version
 * string and records it, together with the package name, in an object handed to a first
 * EventProcessor. It then wraps the caller's listener in a second EventProcessor that shares that
 * first processor. Connection state and the reconnect count start at zero, and the handler always
 * posts to the main thread.
 */
package billing.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.j0_2;
import com.google.android.gms.internal.play_billing.o2_2;
import com.google.android.gms.internal.play_billing.o_2;
import com.google.android.gms.internal.play_billing.x2_2;

import com.android.billingclient.api.PurchasesUpdatedListener;

import events.EventProcessor;

import build.BuildConfig;

import java.util.concurrent.ExecutorService;

public final class BillingClientImpl {

    public volatile int connectionState;
    public final Handler mainThreadHandler;
    public final EventProcessor processor;
    public final String version;
    public ExecutorService executorService;
    public final Context applicationContext;
    public volatile x2_2 serviceConnection;
    public volatile ServiceBroker serviceBroker;
    public volatile EventProcessor listenerWrapper;
    public int reconnectCount;
    public BillingClientImpl(Context context, PurchasesUpdatedListener updatedListener) {
        version = getVersionName();
        connectionState = 0;
        // Bound to the main looper, so posts run on the main thread whichever thread calls the
        // constructor.
        mainThreadHandler = new Handler(Looper.getMainLooper());
        reconnectCount = 0;
        applicationContext = context.getApplicationContext();
        // Each write to infoBuilder.b follows a call to c(), and a() yields the built value.
        j0_2 infoBuilder = o2_2.l();
        infoBuilder.c();
        o2_2.m((o2_2) infoBuilder.b, version);
        String packageName = applicationContext.getPackageName();
        infoBuilder.c();
        o2_2.n((o2_2) infoBuilder.b, packageName);
        processor = new EventProcessor(applicationContext, (o2_2) infoBuilder.a());

        // A null listener is only logged; construction still finishes and the null is passed on to
        // listenerWrapper.
        if (updatedListener == null) {
            o_2.c("BillingClient", "Billing client should have a valid listener but the provided is null.");
        }

        // Shares processor with the wrapper, so both EventProcessors work from the same context
        // and info.
        listenerWrapper = new EventProcessor(applicationContext, updatedListener, processor);
        applicationContext.getPackageName();
    }

    public static String getVersionName() {
        String version;
        // Reads the static VERSION_NAME field by reflection; any failure, such as a missing field
        // or a non-String value, is caught and falls back to "6.1.0".
        try {
            version = (String) BuildConfig.class.getField("VERSION_NAME").get(null);
        } catch (Exception e) {
            version = "6.1.0";
        }
        return version;
    }
}
