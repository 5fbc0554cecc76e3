/*
 * Static accessors over one shared SharedPreferences store and the app Context. They cover three
 * map-layer flags, two parallel filter slots (magnitude, latitude, longitude, place name, place
 * code and km button), a device token, a TRC value and a language lookup. Version, UDID and
 * first-use time come from SettingsSupplier through lazy providers. Nullable Doubles are kept as
 * raw long bits with NaN meaning absent, nullable Integers use a contains() check, and the
 * nullable setters remove the key on null. Writes go through apply().
 */
package app.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

import a4.h_2;
import config.LibraryConfig;

public abstract class AppPrefs {
    /**
     * Each accessor below reads or writes under exactly one of these strings, so changing a string
     * leaves any value already stored under the old key unreachable.
     */
    private static final String KEY_AERIALMAP = "AERIALMAP";
    private static final String KEY_DISABLED_APNS = "DISABLED_APNS";
    private static final String KEY_FILTER1_KM_BTN = "FILTER1_KM_BTN";
    private static final String KEY_FILTER1_LAT = "FILTER1_LAT";
    private static final String KEY_FILTER1_LON = "FILTER1_LON";
    private static final String KEY_FILTER1_MAG = "FILTER1_MAG";
    private static final String KEY_FILTER1_PLACECODE = "FILTER1_PLACECODE";
    private static final String KEY_FILTER1_PLACENAME = "FILTER1_PLACENAME";
    private static final String KEY_FILTER2_KM_BTN = "FILTER2_KM_BTN";
    private static final String KEY_FILTER2_LAT = "FILTER2_LAT";
    private static final String KEY_FILTER2_LON = "FILTER2_LON";
    private static final String KEY_FILTER2_MAG = "FILTER2_MAG";
    private static final String KEY_FILTER2_PLACECODE = "FILTER2_PLACECODE";
    private static final String KEY_FILTER2_PLACENAME = "FILTER2_PLACENAME";
    private static final String KEY_MAGFILTER_TIMELINEITALY = "MAGFILTER_TIMELINEITALY";
    private static final String KEY_POPULATIONMAP = "POPULATIONMAP";
    private static final String KEY_SAVEDONSERVER_DEVICETOKEN = "SAVEDONSERVER_DEVICETOKEN";
    private static final String KEY_TECTONICSMAP = "TECTONICSMAP";
    /**
     * KEY_UDID and KEY_USER_SINCE are also read and written directly by SettingsSupplier, which is
     * why they are public.
     */
    public static final String KEY_TRC = "TRC_KEY";
    public static final String KEY_UDID = "UDID_KEY";
    public static final String KEY_USER_SINCE = "USER_SINCE_KEY";
    /**
     * Each provider runs its SettingsSupplier on the first getValue call and then returns the
     * cached result for the rest of the process. The UDID and user-since providers need
     * sharedPreferences at that moment, and the version provider needs appContext.
     */
    public static final kotlin.Lazy udidProvider = kotlin.LazyKt.lazy(SettingsSupplier.UDID);
    public static final kotlin.Lazy userSinceProvider = kotlin.LazyKt.lazy(SettingsSupplier.USER_SINCE);
    public static final kotlin.Lazy versionProvider = kotlin.LazyKt.lazy(SettingsSupplier.VERSION);
    /**
     * This store is used by every accessor here and in SettingsSupplier. It and appContext are
     * public and never assigned in this class, so startup code must set both before any accessor
     * runs.
     */
    public static SharedPreferences sharedPreferences = null;
    
    public static Context appContext = null;

    public AppPrefs() {
    }

    /**
     * Takes the language of the first locale in the app's resource configuration. It falls back to
     * "en" when the resources, configuration, locale list or first locale is missing, or when the
     * language is null. A primary locale of it-IT yields "it".
     */
    public static String getLanguage() {
        Configuration configuration;
        LocaleList locales;
        String language = "en";
        Context context = appContext;
        Locale locale = null;
        if (context == null) {
            h_2.D("appContext");
            context = null;
        }
        Resources resources = context.getResources();
        if (resources != null && (configuration = resources.getConfiguration()) != null && (locales = configuration.getLocales()) != null) {
            locale = locales.get(0);
        }
        if (locale != null) {
            language = locale.getLanguage();
        }
        if (language == null) {
            return "en";
        }
        return language;
    }

    /**
     * Slot-1 magnitude, 3.5 when never stored. Like getFilter2Mag, it first requires
     * LibraryConfig.config to be initialized and throws IllegalStateException otherwise, although
     * the value read does not depend on it.
     */
    public static float getFilter1Mag() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        return prefs.getFloat(KEY_FILTER1_MAG, 3.5f);
    }

    /**
     * Same as slot 1 except for the default, 3.0, so on a fresh store the two slots report
     * different magnitudes.
     */
    public static float getFilter2Mag() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        return prefs.getFloat(KEY_FILTER2_MAG, 3.0f);
    }

    /**
     * Cached "versionName/versionCode" string, for example "2.3/45", or "2.3/45-DEBUG" when
     * LibraryConfig.debug is set.
     */
    public static String getAppVersion() {
        return (String) versionProvider.getValue();
    }

    /**
     * Per-install random UUID string. It is generated and persisted on first use, so it stays the
     * same across restarts until the app's data is cleared.
     */
    public static String getUdid() {
        return (String) udidProvider.getValue();
    }

    /**
     * Returns null when no slot-2 place name has been stored.
     */
    public static String getFilter2PlaceName() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getString(KEY_FILTER2_PLACENAME, null);
    }

    public static String getFilter2PlaceCode() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getString(KEY_FILTER2_PLACECODE, null);
    }

    /**
     * The map-layer flags are only read in this class and default to false when the key was never
     * written.
     */
    public static boolean isAerialMap() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getBoolean(KEY_AERIALMAP, false);
    }

    public static boolean isPopulationMap() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getBoolean(KEY_POPULATIONMAP, false);
    }

    /**
     * SharedPreferences has no double type, so coordinates are stored as the raw 64-bit pattern in
     * a long entry. The read default is the NaN pattern, so a missing key decodes to NaN and then
     * to null. A stored 45.5 round-trips exactly because the bits are copied unchanged.
     */
    public static Double getFilter2Lat() {
        Double valueOf;
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        double value = Double.longBitsToDouble(prefs.getLong(KEY_FILTER2_LAT, Double.doubleToRawLongBits(Double.NaN)));
        if (Double.isNaN(value)) {
            valueOf = null;
        } else {
            valueOf = Double.valueOf(value);
        }
        return valueOf;
    }

    /**
     * Decodes exactly as getFilter2Lat does, under the slot-2 longitude key.
     */
    public static Double getFilter2Lon() {
        Double valueOf;
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        double value = Double.longBitsToDouble(prefs.getLong(KEY_FILTER2_LON, Double.doubleToRawLongBits(Double.NaN)));
        if (Double.isNaN(value)) {
            valueOf = null;
        } else {
            valueOf = Double.valueOf(value);
        }
        return valueOf;
    }

    /**
     * Passing null clears the entry, since SharedPreferences treats putString(key, null) as a
     * removal. apply() updates the in-memory copy at once and writes to disk in the background.
     */
    public static void setFilter2PlaceName(String str) {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().putString(KEY_FILTER2_PLACENAME, str).apply();
    }

    /**
     * Null removes the key, which the getter then reports as null; a non-null value is written as
     * its raw bits. Storing Double.NaN also reads back as null, because the getter cannot tell it
     * from the missing-key default.
     */
    public static void setFilter2Lon(Double value) {
        if (value != null) {
            SharedPreferences prefs = sharedPreferences;
            if (prefs == null) {
                h_2.D("sharedPreferences");
                prefs = null;
            }
            prefs.edit().putLong(KEY_FILTER2_LON, Double.doubleToRawLongBits(value.doubleValue())).apply();
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().remove(KEY_FILTER2_LON).apply();
    }

    /**
     * Slot-1 counterpart of getFilter2Lon, with the same NaN-as-absent decoding.
     */
    public static Double getFilter1Lon() {
        Double valueOf;
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        double value = Double.longBitsToDouble(prefs.getLong(KEY_FILTER1_LON, Double.doubleToRawLongBits(Double.NaN)));
        if (Double.isNaN(value)) {
            valueOf = null;
        } else {
            valueOf = Double.valueOf(value);
        }
        return valueOf;
    }

    /**
     * Same scheme as setFilter2Lon: null removes the slot-2 latitude, anything else is stored as
     * raw bits. Each call commits on its own, so latitude and longitude are written independently.
     */
    public static void setFilter2Lat(Double value) {
        if (value != null) {
            SharedPreferences prefs = sharedPreferences;
            if (prefs == null) {
                h_2.D("sharedPreferences");
                prefs = null;
            }
            prefs.edit().putLong(KEY_FILTER2_LAT, Double.doubleToRawLongBits(value.doubleValue())).apply();
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().remove(KEY_FILTER2_LAT).apply();
    }

    public static boolean isTectonicsMap() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getBoolean(KEY_TECTONICSMAP, false);
    }

    /**
     * Null removes the entry rather than storing 0, so getFilter2KmBtn can return null while a
     * stored 0 stays a real value.
     */
    public static void setFilter2KmBtn(Integer num) {
        if (num != null) {
            SharedPreferences prefs = sharedPreferences;
            if (prefs == null) {
                h_2.D("sharedPreferences");
                prefs = null;
            }
            prefs.edit().putInt(KEY_FILTER2_KM_BTN, num.intValue()).apply();
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().remove(KEY_FILTER2_KM_BTN).apply();
    }

    /**
     * Returns null when no slot-1 place code has been stored.
     */
    public static String getFilter1PlaceCode() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getString(KEY_FILTER1_PLACECODE, null);
    }

    /**
     * Slot-1 longitude writer; a null value removes the key.
     */
    public static void setFilter1Lon(Double value) {
        if (value != null) {
            SharedPreferences prefs = sharedPreferences;
            if (prefs == null) {
                h_2.D("sharedPreferences");
                prefs = null;
            }
            prefs.edit().putLong(KEY_FILTER1_LON, Double.doubleToRawLongBits(value.doubleValue())).apply();
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().remove(KEY_FILTER1_LON).apply();
    }

    /**
     * Slot-1 counterpart of setFilter2KmBtn: null removes, any integer including 0 is stored.
     */
    public static void setFilter1KmBtn(Integer num) {
        if (num != null) {
            SharedPreferences prefs = sharedPreferences;
            if (prefs == null) {
                h_2.D("sharedPreferences");
                prefs = null;
            }
            prefs.edit().putInt(KEY_FILTER1_KM_BTN, num.intValue()).apply();
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().remove(KEY_FILTER1_KM_BTN).apply();
    }

    /**
     * Only read in this class; false when the key has never been written.
     */
    public static boolean isDisabledApns() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getBoolean(KEY_DISABLED_APNS, false);
    }

    /** The push token the server holds for this device. */
    public static String getDeviceToken() {
        return getSavedOnServerDeviceToken();
    }

    /**
     * Returns null until a token has been stored under this key, and this class has no setter for
     * it.
     */
    public static String getSavedOnServerDeviceToken() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getString(KEY_SAVEDONSERVER_DEVICETOKEN, null);
    }

    /**
     * Returns 0 when unset, so callers cannot tell a stored 0 from a missing entry.
     */
    public static int getTrcKey() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getInt(KEY_TRC, 0);
    }

    /**
     * Always writes. Unlike the nullable setters, nothing in this class removes this entry.
     */
    public static void setTrcKey(int value) {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().putInt(KEY_TRC, value).apply();
    }

    /**
     * After setFilter1Lat(null) the key is gone, getLong returns the NaN bits, and this method
     * returns null.
     */
    public static Double getFilter1Lat() {
        Double valueOf;
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        double value = Double.longBitsToDouble(prefs.getLong(KEY_FILTER1_LAT, Double.doubleToRawLongBits(Double.NaN)));
        if (Double.isNaN(value)) {
            valueOf = null;
        } else {
            valueOf = Double.valueOf(value);
        }
        return valueOf;
    }

    /**
     * Returns null when no slot-1 place name has been stored.
     */
    public static String getFilter1PlaceName() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getString(KEY_FILTER1_PLACENAME, null);
    }

    /**
     * contains() separates a missing entry (null) from a stored 0, so the 0 fallback given to
     * getInt is never used on this path. The LibraryConfig check runs only when the entry exists,
     * so with nothing stored this returns null even before LibraryConfig is initialized.
     */
    public static Integer getFilter1KmBtn() {
        Integer valueOf;
        int kmBtn;
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(KEY_FILTER1_KM_BTN)) {
            SharedPreferences readPrefs = sharedPreferences;
            if (readPrefs == null) {
                h_2.D("sharedPreferences");
                readPrefs = null;
            }
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
            kmBtn = readPrefs.getInt(KEY_FILTER1_KM_BTN, 0);
            valueOf = Integer.valueOf(kmBtn);
        } else {
            valueOf = null;
        }
        return valueOf;
    }

    /**
     * Slot-2 version of getFilter1KmBtn, with the same contains() check and the same LibraryConfig
     * requirement only when a value exists.
     */
    public static Integer getFilter2KmBtn() {
        Integer valueOf;
        int kmBtn;
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        if (prefs.contains(KEY_FILTER2_KM_BTN)) {
            SharedPreferences readPrefs = sharedPreferences;
            if (readPrefs == null) {
                h_2.D("sharedPreferences");
                readPrefs = null;
            }
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
            kmBtn = readPrefs.getInt(KEY_FILTER2_KM_BTN, 0);
            valueOf = Integer.valueOf(kmBtn);
        } else {
            valueOf = null;
        }
        return valueOf;
    }

    /**
     * Slot-1 latitude writer: null removes the key, any other value is stored as its raw bits.
     */
    public static void setFilter1Lat(Double value) {
        if (value != null) {
            SharedPreferences prefs = sharedPreferences;
            if (prefs == null) {
                h_2.D("sharedPreferences");
                prefs = null;
            }
            prefs.edit().putLong(KEY_FILTER1_LAT, Double.doubleToRawLongBits(value.doubleValue())).apply();
            return;
        }
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().remove(KEY_FILTER1_LAT).apply();
    }

    /**
     * Integer setting, 0 when never written; this class only reads it.
     */
    public static int getMagFilterTimelineItaly() {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        return prefs.getInt(KEY_MAGFILTER_TIMELINEITALY, 0);
    }

    /**
     * As with setFilter2PlaceName, null clears the stored code.
     */
    public static void setFilter2PlaceCode(String str) {
        SharedPreferences prefs = sharedPreferences;
        if (prefs == null) {
            h_2.D("sharedPreferences");
            prefs = null;
        }
        prefs.edit().putString(KEY_FILTER2_PLACECODE, str).apply();
    }
}
