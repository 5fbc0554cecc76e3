/*
 * Rebuilds a StatusResult from a safe-parcel object by walking its fields until the end offset in
 * the header. Any field other than 1 is skipped.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a StatusResult back: field 1 is the Status, unknown fields are skipped.
 */
public final class StatusResultCreator implements Parcelable.Creator<StatusResult> {
    public final int kind;

    public StatusResultCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public StatusResult createFromParcel(Parcel parcel) {
        // Returns the position where this object's data ends; the loop must not read past it.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Status status = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) == 1) {
                // If field 1 appears twice, the later Status wins.
                status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Throws if the reads ran past end, which rejects a malformed parcel instead of returning
        // partial data.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The status is null when the parcel carries no field 1.
        return new StatusResult(status);
    }

    @Override
    public StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}
