package config;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;

/**
 * The app's configuration and log switch, set up once at start by AppSetup. Until then every
 * reader that needs it fails with "getConfig called before initialize".
 */
public final class LibraryConfig {
    public static Config config;
    /** The log switch; the code that logs reads it under each of these names. */
    public static boolean verbose;
    public static boolean debug;
    public static boolean loggingEnabled;
    public static boolean debugLogging;
    public static boolean logEnabled;
    public static boolean initialized;
    private static final AppCheck appCheck = new AppCheck();

    private LibraryConfig() {}

    public static void initialize(Config c) {
        config = c;
        // All six flags take the config's debug value, so they cannot differ from one another.
        verbose = debug = loggingEnabled = debugLogging = logEnabled = initialized = c.debug;
    }

    public static Config getConfig() {
        if (config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        return config;
    }

    public static AppCheck getAppCheck() {
        return appCheck;
    }

    /**
     * Same object as getAppCheck: both names return the one shared instance.
     */
    public static AppCheck getTokenProvider() {
        return appCheck;
    }

    public static void e(String tag, String msg) {
        // When verbose is false, getConfig runs and throws if initialize was never called.
        if (verbose || getConfig().debug) {
            // Log needs a non-null message, so null is written as "(null)".
            Log.e(tag, msg == null ? "(null)" : msg);
        }
    }

    public static void log(String tag, String msg) {
        if (verbose || getConfig().debug) {
            Log.d(tag, msg == null ? "(null)" : msg);
        }
    }

    public static final class Config {
        public final boolean debug;
        /** Shared event links end in ?e_id=... after this address. */
        public final String deeplinkUrl;

        public Config(boolean debug, String deeplinkUrl) {
            this.debug = debug;
            this.deeplinkUrl = deeplinkUrl;
        }
    }

    /** App Check tokens for the quake server's X-Firebase-AppCheck header. */
    public static final class AppCheck {
        public Task<AppCheckToken> getToken() {
            // false returns a cached token while one is still valid and fetches a new one only
            // otherwise.
            return FirebaseAppCheck.getInstance().getAppCheckToken(false);
        }
    }
}
