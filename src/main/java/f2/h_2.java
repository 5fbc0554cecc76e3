package f2;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesUtilLight;

/**
 * GooglePlayServicesUtilLight's availability check under its compiled name.
 */
public final class h_2 {
    private h_2() {}

    /** 0 when Play services of at least minVersion are installed and enabled, else the status. */
    public static int a(Context context, int minVersion) {
        return GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(context, minVersion);
    }
}
