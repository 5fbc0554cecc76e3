package f2;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

/**
 * GoogleApiAvailabilityLight's constant under its compiled name.
 */
public final class g_2 {
    private g_2() {}

    /** The Play services version this client library was built against. */
    public static final int c = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
}
