package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import config.LibraryConfig;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.R;

/**
 * The app's helper functions: logging, units, dates, magnitude colours, the last known location
 * and plain downloads from the quake server. appContext is set by AppSetup.
 */
public final class BuildConfig {
    /** The quake server's address: the system property quakes.server, else the app's own (ServiceBuilder). */
    public static final String SERVER_URL = System.getProperty("quakes.server", org.syberel.quakeslib.services.ServiceBuilder.URL);
    /** An event within this time counts as recent in the list (shown as time ago). */
    public static final long RECENT_MILLIS = 12 * DateUtils.HOUR_IN_MILLIS;
    public static Context appContext;
    /** The device's last known location, cached at start; null until one is known. */
    public static Location lastLocation;
    private static OkHttpClient httpClient;

    private BuildConfig() {}

    public static void logDebug(String tag, String msg) {
        LibraryConfig.log(tag, msg);
    }

    public static void logError(String tag, String msg) {
        LibraryConfig.e(tag, msg);
    }

    /** Distance button index (0, 1, 2) to the radius in km the server takes; null stays null. */
    public static Integer normalizeInt(Integer kmButton) {
        if (kmButton == null) {
            return null;
        }
        switch (kmButton) {
            case 1:
                return 250;
            case 2:
                return 500;
            default:
                return 100;
        }
    }

    /** "true"/"false" in any case to a Boolean, anything else to null. */
    public static Boolean toBooleanOrNull(String s) {
        if ("true".equalsIgnoreCase(s)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(s)) {
            return Boolean.FALSE;
        }
        return null;
    }

    /** The review status text of an event (rs) read as its reviewed flag (rev). */
    public static Boolean parseSignPair(String rs) {
        return toBooleanOrNull(rs);
    }

    /** Metric units everywhere but in Liberia, Myanmar and the United States. */
    public static boolean isMetric() {
        String country = Locale.getDefault().getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country));
    }

    /** Distance in km from the last known location, or null when none is known. */
    public static Float distanceToLastLocation(double lat, double lon) {
        Location location = lastLocation;
        if (location == null) {
            return null;
        }
        float[] results = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), lat, lon, results);
        return results[0] / 1000.0f;
    }

    public static Float distanceBetween(double lat, double lon) {
        return distanceToLastLocation(lat, lon);
    }

    public static boolean isYesterday(Date date) {
        LocalDate day = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
        return day.isEqual(LocalDate.now().minusDays(1));
    }

    public static boolean isRecent(Date date) {
        return System.currentTimeMillis() - date.getTime() <= RECENT_MILLIS;
    }

    /** How long ago, e.g. "3 hours ago". */
    public static String timeAgo(Date date) {
        return DateUtils.getRelativeTimeSpanString(date.getTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    public static String formatDate(Date date) {
        return timeAgo(date);
    }

    /** The day of an origin time in epoch seconds, in the device's zone. */
    public static String formatDate(long epochSeconds) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(epochSeconds * 1000));
    }

    /** An origin time in epoch seconds as UTC date and time. */
    public static String formatEpoch(long epochSeconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss 'UTC'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(epochSeconds * 1000));
    }

    /** An origin time in epoch seconds as date and time in the device's zone. */
    public static String formatOriginTime(long epochSeconds) {
        return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date(epochSeconds * 1000));
    }

    /** e.g. 41.90°N or 12.50°E. */
    public static String formatCoordinate(double value, boolean latitude) {
        String hemisphere = latitude ? (value >= 0 ? "N" : "S") : (value >= 0 ? "E" : "W");
        return String.format(Locale.US, "%.2f°%s", Math.abs(value), hemisphere);
    }

    public static int magnitudeColor(Context context, float magnitude) {
        int color;
        if (magnitude < 2.0f) {
            color = R.color.magnitude_minor;
        } else if (magnitude < 3.0f) {
            color = R.color.magnitude_light;
        } else if (magnitude < 4.0f) {
            color = R.color.magnitude_moderate;
        } else if (magnitude < 5.0f) {
            color = R.color.magnitude_strong;
        } else {
            color = R.color.magnitude_major;
        }
        return ContextCompat.getColor(context, color);
    }

    /** A round marker in the event's magnitude colour, larger for stronger events. */
    public static Drawable markerDrawable(SeismicEvent event, Context context) {
        int sizeDp = 12 + 4 * Math.max(0, Math.round(event.getMa()));
        int size = Math.round(sizeDp * context.getResources().getDisplayMetrics().density);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(magnitudeColor(context, event.getMa()));
        drawable.setStroke(Math.max(1, size / 12), 0xFFFFFFFF);
        drawable.setSize(size, size);
        return drawable;
    }

    public static BitmapDescriptor markerIcon(SeismicEvent event, Context context) {
        Drawable drawable = markerDrawable(event, context);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /** Downloads a file from the quake server (blocking); null when it cannot be had. */
    public static String fetchUrl(String name) throws IOException {
        synchronized (BuildConfig.class) {
            if (httpClient == null) {
                httpClient = new OkHttpClient();
            }
        }
        Request request = new Request.Builder().url(SERVER_URL + name).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return response.body().string();
        }
    }
}
