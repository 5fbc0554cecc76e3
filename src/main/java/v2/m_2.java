package v2;

import android.os.IInterface;
import android.os.Parcel;

/**
 * Parcel helpers of the maps binder calls under their compiled names.
 */
public final class m_2 {
    private m_2() {}

    /** writeStrongInterface: the interface's binder, or null. */
    public static void d(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
