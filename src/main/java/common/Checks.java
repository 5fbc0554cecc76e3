package common;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services' Preconditions as PolylineAdder names them.
 */
public final class Checks {
    private Checks() {}

    /** Throws NullPointerException with the message for null, else returns the value. */
    public static Object checkNotNull(Object value, String message) {
        return Preconditions.checkNotNull(value, message);
    }
}
