package v2;

import android.os.BadParcelableException;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel helpers of the Play services binder calls (maps, location) under their compiled names.
 */
public final class m_2 {
    private m_2() {}

    /** createParcelable: null when the presence flag is 0. */
    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        // The creator reads the value from just after the flag.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** enforceNoDataAvail: a reply or request must be read to its end. */
    public static void b(Parcel parcel) {
        int remaining = parcel.dataAvail();
        // Unread bytes mean the writer and reader disagree on the layout.
        if (remaining > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + remaining);
        }
    }

    /** writeTypedObject: a presence flag, then the parcelable when there is one. */
    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0: the value is not written as a return value.
            value.writeToParcel(parcel, 0);
        }
    }

    /** writeStrongInterface: the interface's binder, or null. */
    public static void d(Parcel parcel, IInterface value) {
        // Null writes a null binder, which reads back as null.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
