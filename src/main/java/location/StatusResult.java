package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import j2.a_2;

import s1.l_2;

/**
 * Parcelable holding a single Status.
 */
public final class StatusResult extends a_2 {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator(0);
    public final Status status;

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The status is written as field 1 inside an object header; the header is closed by the b0
        // call after all fields.
        int beginObjectHeader = l_2.O(parcel, 20293);
        l_2.I(parcel, 1, this.status, i);
        l_2.b0(parcel, beginObjectHeader);
    }
}
