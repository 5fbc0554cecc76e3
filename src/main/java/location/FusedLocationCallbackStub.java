/*
 * Binder stub for the fused-location provider callback interface. h() decodes an incoming
 * transaction code and acts on the concrete LocationCallbackStub according to its kind. For a
 * status result it completes the stub's completion source through TaskUtil. Codes other than 1 and
 * 2 return false.
 */
package location;

import com.google.android.gms.common.api.internal.TaskUtil;
import android.os.Parcel;

import r2.b_2;

import x2.j_2;

public abstract class FusedLocationCallbackStub extends b_2 implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    // Transaction 1 delivers a status result, transaction 2 notifies the callback.
    @Override
    public final boolean h(int i, Parcel parcel, Parcel parcel2) {
        if (i == 1) {
            // The StatusResult is read through its CREATOR before the header is validated.
            StatusResult statusResult = (StatusResult) ParcelReader.readParcelable(parcel, StatusResult.CREATOR);
            ParcelReader.validateHeader(parcel);
            // The cast requires every concrete subclass to be a LocationCallbackStub; any other
            // subclass fails here with ClassCastException.
            LocationCallbackStub locationCallbackStub = (LocationCallbackStub) this;
            switch (locationCallbackStub.kind) {
                case 0:
                    // Kind 0 passes its callback as the value set on success; other kinds pass
                    // null, so their task completes with a null result.
                    TaskUtil.setResultOrApiException(statusResult.status, locationCallbackStub.callback, locationCallbackStub.completionSource);
                    break;
                default:
                    TaskUtil.setResultOrApiException(statusResult.status, null, locationCallbackStub.completionSource);
                    break;
            }
        } else {
            if (i != 2) {
                // Unknown codes report false, so the transaction is treated as unhandled.
                return false;
            }
            LocationCallbackStub locationCallbackStub2 = (LocationCallbackStub) this;
            switch (locationCallbackStub2.kind) {
                case 0:
                    // Kind 0 ignores transaction 2; only other kinds invoke the callback's a().
                    break;
                default:
                    ((j_2) locationCallbackStub2.callback).a();
                    break;
            }
        }
        return true;
    }
}
