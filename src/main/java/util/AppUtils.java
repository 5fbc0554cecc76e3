package util;

import app.util.BuildConfig;

/**
 * Log and unit helpers for the screens; appContext (BuildConfig) is set by AppSetup.
 */
public final class AppUtils {
    private AppUtils() {}

    public static void log(String tag, String msg) {
        BuildConfig.logDebug(tag, msg);
    }

    /** dp to whole pixels at the screen's density. */
    public static int dpToPx(int dp) {
        // E.g. 10 dp at density 2.625 is 26.25, rounded to 26 px.
        return Math.round(dp * BuildConfig.appContext.getResources().getDisplayMetrics().density);
    }
}
