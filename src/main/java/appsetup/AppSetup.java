package appsetup;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import app.map.AppPrefs;
import app.map.QuakeService;
import app.util.BuildConfig;
import config.LibraryConfig;
import org.syberel.quakeslib.services.ServiceBuilder;
import org.syberel.terremoto.R;

/**
 * Sets up what the app reads before use: the config and log switch, preferences, the contexts the
 * helpers and QuakeService hold, the server client's User-Agent and the notification channel.
 * Called at start (with the activity that shows prompts) and by the push service (without one).
 */
public final class AppSetup {
    /** Shared event links are this address followed by ?e_id=... */
    public static final String DEEPLINK_URL = "https://seismoapp.example/get/";

    private AppSetup() {}

    public static void initialize(Context context, AppCompatActivity activity) {
        // Falls back to the given context when no application context is available yet.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Logging follows the debuggable flag of the installed build, not a build-time constant.
        boolean debug = (appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        LibraryConfig.initialize(new LibraryConfig.Config(debug, DEEPLINK_URL));
        AppPrefs.appContext = appContext;
        // This is the file name getDefaultSharedPreferences uses (package name plus _preferences),
        // so both reach one store.
        AppPrefs.sharedPreferences = appContext.getSharedPreferences(appContext.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        QuakeService.appContext = appContext;
        BuildConfig.appContext = appContext;
        // The push service passes no activity, and the listener then keeps whatever an earlier
        // call set.
        if (activity != null) {
            QuakeService.listener = activity;
        }
        ServiceBuilder.INSTANCE.setContext(appContext);
        // Channels exist from API 26. Creating a channel again with the same id does not add a
        // second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    appContext.getString(R.string.default_notifications_channel_id),
                    appContext.getString(R.string.notifications_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            appContext.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }
}
