package mapdelegates;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The maps parcel helpers (v2.m_2) as PolylineAdder names them.
 */
public final class ParcelHelper {
    private ParcelHelper() {}

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        // Writes a presence flag, 0 for null, else 1 followed by the parcelable's own fields.
        v2.m_2.c(parcel, value);
    }

    public static void writeStrongInterface(Parcel parcel, IInterface value) {
        v2.m_2.d(parcel, value);
    }
}
