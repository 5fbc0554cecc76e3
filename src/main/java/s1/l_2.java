package s1;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Play services argument checks under their compiled names.
 */
public final class l_2 {
    private l_2() {}

    /** checkNotNull: throws NullPointerException for null, else returns the value. */
    public static Object j(Object value) {
        return Preconditions.checkNotNull(value);
    }
}
