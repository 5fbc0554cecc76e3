/*
 * Singleton that sends the device's registration and alert filters to the quake service, and opens
 * web pages or an attestation-error prompt through the current activity. Its shared state is
 * static: appContext must be set before toasts, string lookups or prompts, and listener is the
 * activity that opens URLs and shows prompts. AppPrefs supplies and stores every saved setting.
 * register and setFilter follow the same path: build a request, ask LibraryConfig's App Check for
 * a token, hand the token to the matching action on the main thread, and attach a failure listener
 * carrying the same handler.
 */
package app.map;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import androidx.appcompat.app.AppCompatActivity;
import callbacks.RequestCompletion;
import config.LibraryConfig;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import org.syberel.quakeslib.models.RegisterRequest;
import org.syberel.quakeslib.models.SetFilterRequest;
import org.syberel.quakeslib.services.RestApi;
import org.syberel.quakeslib.services.ServiceBuilder;
import org.syberel.terremoto.R;
import kotlin.reflect.KProperty;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.util.BuildConfig;

public final class QuakeService {
    /**
     * Holds the property reference for simpleTag; getSimpleTag checks that it is non-null before
     * answering.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * Activity used by openUrl and showAttestationError; while it is null, neither starts an
     * intent nor posts a prompt.
     */
    public static AppCompatActivity listener;
    /**
     * Lateinit-style context: readers throw UninitializedPropertyAccessException while it is null.
     */
    public static Context appContext;
    public static final QuakeService INSTANCE;
    public static final LogTag logTag;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(QuakeService.class, "simpleTag", "getSimpleTag()Ljava/lang/String;", 0);
        properties[0] = reference;
        delegatedProperties = properties;
        INSTANCE = new QuakeService();
        logTag = new LogTag();
    }

    /**
     * Returns the runtime class's simple name, which serves as the tag for the debug logs in
     * register and showAttestationError.
     */
    public final String getSimpleTag() {
        Intrinsics.checkNotNullParameter(delegatedProperties[0], "property");
        return getClass().getSimpleName();
    }

    /**
     * Registers deviceToken with the server together with the device's identity, locale, time zone
     * and both alert filters. RegisterResponseHandler handles the reply asynchronously and records
     * the sent values only when the server accepts them.
     */
    public final void register(String deviceToken) {
        BuildConfig.logDebug(this.getSimpleTag(), "registering");
        // On a first run with no saved filter 1, it is seeded with place code |IT, the localized
        // Italy name and magnitude 3.5, and its coordinates and km button are cleared, so the
        // request below has a place code.
        if (AppPrefs.getFilter1PlaceCode() == null) {
            SharedPreferences prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("FILTER1_PLACECODE", "|IT").apply();
            Context context = appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            String placeName = context.getString(R.string.Italy);
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putString("FILTER1_PLACENAME", placeName).apply();
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
            prefs = AppPrefs.sharedPreferences;
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }

            prefs.edit().putFloat("FILTER1_MAG", 3.5F).apply();
            AppPrefs.setFilter1Lat(null);
            AppPrefs.setFilter1Lon(null);
            AppPrefs.setFilter1KmBtn(null);
            BuildConfig.logDebug(this.getSimpleTag(), "filter1 placename was null and has been set to " + AppPrefs.getFilter1PlaceName());
        }

        String udid = AppPrefs.getUdid();
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        boolean disabledApns = AppPrefs.isDisabledApns();
        // Country falls back to US when the default locale reports none, whether null or empty;
        // for example, a locale without a region sends US.
        String country = Locale.getDefault().getCountry();
        if (country == null) {
            country = "US";
        }

        String countryCode;
        if (!Intrinsics.areEqual(country, "")) {
            countryCode = country;
        } else {
            countryCode = "US";
        }

        String timeZone = TimeZone.getDefault().getID();
        Intrinsics.checkNotNullExpressionValue(timeZone, "getID(...)");
        String language = AppPrefs.getLanguage();
        String appVersion = AppPrefs.getAppVersion();
        int trcKey = AppPrefs.getTrcKey();
        long userSince = ((Number) AppPrefs.userSinceProvider.getValue()).longValue();
        int sdkInt = Build.VERSION.SDK_INT;
        String filter1PlaceCode = AppPrefs.getFilter1PlaceCode();
        // The request requires a filter 1 place code; checkNotNull throws if it is still null
        // here.
        Intrinsics.checkNotNull(filter1PlaceCode);
        float filter1Mag = AppPrefs.getFilter1Mag();
        Double filter1Lat = AppPrefs.getFilter1Lat();
        Double filter1Lon = AppPrefs.getFilter1Lon();
        Integer filter1Km = BuildConfig.normalizeInt(AppPrefs.getFilter1KmBtn());
        String filter2PlaceCode = AppPrefs.getFilter2PlaceCode();
        float filter2Mag = AppPrefs.getFilter2Mag();
        Double filter2Lat = AppPrefs.getFilter2Lat();
        Double filter2Lon = AppPrefs.getFilter2Lon();
        Integer filter2Km = BuildConfig.normalizeInt(AppPrefs.getFilter2KmBtn());
        RegisterRequest request = new RegisterRequest(
              udid,
              "terremoto",
              appVersion,
              deviceToken,
              "0",
              "A",
              sdkInt,
              disabledApns,
              timeZone,
              countryCode,
              language,
              filter1Mag,
              filter1PlaceCode,
              filter1Lat,
              filter1Lon,
              filter1Km,
              filter2Mag,
              filter2PlaceCode,
              filter2Lat,
              filter2Lon,
              filter2Km,
              trcKey,
              userSince
        );
        // The same handler is given to both the success action and the failure listener.
        RegisterResponseHandler handler = new RegisterResponseHandler(deviceToken);
        LogTag client = logTag;
        String tag = client.getTag();
        if (!LibraryConfig.debug) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(tag, "register called");
        }
        RestApi api = ServiceBuilder.INSTANCE.buildService(RestApi.class);
        Task task = LibraryConfig.getAppCheck().getToken();
        RegisterAction action = new RegisterAction(api, request, handler);
        CallbackDispatcher dispatcher = new CallbackDispatcher(action, 3);
        // The token result reaches RegisterAction on the main thread; the failure listener below
        // is added without an executor.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, dispatcher);
        task.addOnFailureListener(new RequestCompletion(handler, api, request, 5));
    }

    /**
     * Sends one alert filter, chosen by radioID, to the server: a magnitude threshold, a zone code
     * and an optional radius centre with a zoom button index. SetFilterResponseHandler saves the
     * values to AppPrefs and tells onResult whether the update succeeded.
     */
    public static void setFilter(
          float threshold,
          int radioID,
          Double radiusLat,
          Double radiusLon,
          Integer radiusZoom,
          String zone,
          String placename,
          Function1 onResult
    ) {
        Intrinsics.checkNotNullParameter(placename, "placename");
        String filterNo = String.valueOf(radioID);
        String udid = AppPrefs.getUdid();
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        String appVersion = AppPrefs.getAppVersion();
        // zoom button index to radius in km
        Integer radiusKm;
        if (radiusZoom != null) {
            int zoom = radiusZoom;
            // For example, zoom 2 sends 500 km; any index other than 0, 1 or 2 falls back to 100
            // km, and a null zoom sends no radius.
            switch(zoom) {
            case 0:
                radiusKm = 100;
                break;
            case 1:
                radiusKm = 250;
                break;
            case 2:
                radiusKm = 500;
                break;
            default:
                radiusKm = 100;
            }
        } else {
            radiusKm = null;
        }

        SetFilterRequest request = new SetFilterRequest(
              udid, "terremoto", "0", appVersion, threshold, zone, radiusLat, radiusLon, radiusKm
        );
        // The handler gets the raw zoom index and placename, not the km value, so AppPrefs keeps
        // the button index.
        SetFilterResponseHandler handler = new SetFilterResponseHandler(threshold, radioID, radiusLat, radiusLon, radiusZoom, zone, placename, onResult);
        Intrinsics.checkNotNullParameter(filterNo, "filterNo");
        RestApi api = ServiceBuilder.INSTANCE.buildService(RestApi.class);
        Task task = LibraryConfig.getAppCheck().getToken();
        SetFilterAction action = new SetFilterAction(api, filterNo, request, handler);
        CallbackDispatcher dispatcher = new CallbackDispatcher(action, 0);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, dispatcher);
        task.addOnFailureListener(new AppCheckFailureListener(handler, api, filterNo, request));
    }

    /**
     * Opens url with an ACTION_VIEW intent through listener; when no activity is set, the intent
     * is dropped.
     */
    public static void openUrl(String url) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(url));
        Context activity = listener;
        if (activity != null) {
            activity.startActivity(intent);
        }

    }

    /**
     * Builds a localized help-page address for attestation errors and posts an
     * AttestationErrorPrompt with the message and that address to the main looper, so the method
     * can be called from a non-UI thread.
     */
    public static final void showAttestationError(QuakeService service, String message) {
        String tag = service.getSimpleTag();
        if (!LibraryConfig.debug) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(tag, "promptAndExit called");
        }

        Context context = appContext;
        String language = null;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appContext");
            throw null;
        }

        Resources resources = context.getResources();
        Configuration configuration;
        LocaleList locales;
        Locale locale;
        // Takes the first locale of the app's current configuration; if any step is missing it
        // stays null, and the language then defaults to en.
        if (resources != null && (configuration = resources.getConfiguration()) != null
                && (locales = configuration.getLocales()) != null) {
            locale = locales.get(0);
        } else {
            locale = null;
        }

        Object[] args = new Object[4];
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        args[0] = "https://help.example/help/attestation_error.php";
        if (locale != null) {
            language = locale.getLanguage();
        }
        args[1] = language == null ? "en" : language;
        args[2] = AppPrefs.getUdid();
        args[3] = "false";
        // Fills the four placeholders in order; for example, language it and udid X give the help
        // page followed by ?lang=it&d=X&dark=false.
        String url = String.format("%s?lang=%s&d=%s&dark=%s", Arrays.copyOf(args, 4));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        AppCompatActivity activity = listener;
        // No prompt appears when no activity is registered; the Handler keeps the UI work on the
        // main thread.
        if (activity != null) {
            (new Handler(Looper.getMainLooper())).post(new AttestationErrorPrompt(activity, message, url, 5));
        }
    }
}
