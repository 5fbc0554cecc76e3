/*
 * Zero-argument suppliers for the lazily computed values in AppPrefs, selected by kind. Kind 0
 * builds the app version string, kind 1 returns a persistent install UUID, and kind 2 returns the
 * first-use time in seconds. VERSION, UDID and USER_SINCE are the instances AppPrefs wraps in lazy
 * providers, so each computation normally runs once per process. Kind 0 reads AppPrefs.appContext
 * and the other two read AppPrefs.sharedPreferences, so these must be set before the first call.
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.UUID;

import a4.h_2;
import config.LibraryConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsSupplier extends Lambda implements Function0 {
    public static final SettingsSupplier VERSION = new SettingsSupplier(0);
    public static final SettingsSupplier UDID = new SettingsSupplier(1);
    public static final SettingsSupplier USER_SINCE = new SettingsSupplier(2);
    /**
     * Selects the branch in both invoke and resolveString. Only 0, 1 and 2 are created in this
     * class.
     */
    public final int kind;

    public SettingsSupplier(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Kinds 0 and 1 both produce Strings, so they share resolveString, which switches on kind
        // again.
        switch (this.kind) {
            case 0: 
                return resolveString();
            case 1: 
                return resolveString();
            case 2:
                SharedPreferences prefs = AppPrefs.sharedPreferences;
                if (prefs == null) {
                    h_2.D("sharedPreferences");
                    prefs = null;
                }
                // A stored 0 means never recorded. The current time is then stored in whole
                // seconds and returned, so later calls and later launches return that first value.
                // For example, 1234567 ms becomes 1234.
                long userSince = prefs.getLong(AppPrefs.KEY_USER_SINCE, 0L);
                if (userSince == 0) {
                    userSince = System.currentTimeMillis() / 1000;
                    SharedPreferences editPrefs = AppPrefs.sharedPreferences;
                    if (editPrefs == null) {
                        h_2.D("sharedPreferences");
                        editPrefs = null;
                    }
                    editPrefs.edit().putLong(AppPrefs.KEY_USER_SINCE, userSince).apply();
                }
                return Long.valueOf(userSince);
            default:
                System.exit(0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 returns the version string; every other kind falls to the UDID branch.
     */
    public String resolveString() {
        switch (this.kind) {
            case 0:
                kotlin.Pair info;
                try {
                    Context context = AppPrefs.appContext;
                    if (context == null) {
                        h_2.D("appContext");
                        context = null;
                    }
                    PackageInfo packageInfo = context.getPackageManager().getPackageInfo(AppPrefs.appContext.getPackageName(), 134217728);
                    String str = packageInfo.versionName;
                    if (str == null) {
                        str = "(unknownVersion)";
                    }
                    // From API 28 on, the code comes from getLongVersionCode, and the int cast
                    // keeps only its low 32 bits. Older devices report code 0.
                    info = Build.VERSION.SDK_INT >= 28 ? new kotlin.Pair(str, Integer.valueOf((int) packageInfo.getLongVersionCode())) : new kotlin.Pair(str, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    String message = "Failed to retrieve version information: " + e;
                    if (LibraryConfig.debug) {
                        Log.e("AppName", message == null ? "(null)" : message);
                    } else if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                    info = new kotlin.Pair("(unknownVersion)", 0);
                }
                String versionName = (String) info.getFirst();
                int versionCode = ((Number) info.getSecond()).intValue();
                // Example: versionName "2.3" and code 45 give "2.3/45", or "2.3/45-DEBUG" when
                // LibraryConfig.debug is set.
                if (!LibraryConfig.debug) {
                    return versionName + "/" + versionCode;
                }
                return versionName + "/" + versionCode + "-DEBUG";
            default:
                SharedPreferences prefs = AppPrefs.sharedPreferences;
                if (prefs == null) {
                    h_2.D("sharedPreferences");
                    prefs = null;
                }
                // An existing id is returned as is. Otherwise a random UUID is generated, written
                // with apply(), and returned, so one install keeps the same id until its data is
                // cleared.
                String string = prefs.getString(AppPrefs.KEY_UDID, null);
                if (string != null) {
                    return string;
                }
                String string2 = UUID.randomUUID().toString();
                h_2.h(string2, "toString(...)");
                SharedPreferences editPrefs = AppPrefs.sharedPreferences;
                if (editPrefs == null) {
                    h_2.D("sharedPreferences");
                    editPrefs = null;
                }
                editPrefs.edit().putString(AppPrefs.KEY_UDID, string2).apply();
                return string2;
        }
    }
}
