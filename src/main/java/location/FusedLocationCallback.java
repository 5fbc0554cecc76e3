package location;

import android.os.IInterface;

/**
 * The binder interface com.google.android.gms.location.internal.IFusedLocationProviderCallback,
 * implemented by its proxy and stub.
 */
public interface FusedLocationCallback extends IInterface {
}
