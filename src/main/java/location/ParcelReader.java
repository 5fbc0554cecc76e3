package location;

import android.os.Parcel;
import android.os.Parcelable;

import v2.m_2;

/**
 * The binder parcel reads under the names the location stub calls them by.
 */
public final class ParcelReader {
    private ParcelReader() {}

    public static Object readParcelable(Parcel parcel, Parcelable.Creator creator) {
        // Pass-throughs to m_2, so how null or short parcels are handled is m_2's behaviour.
        return m_2.a(parcel, creator);
    }

    public static void validateHeader(Parcel parcel) {
        m_2.b(parcel);
    }
}
