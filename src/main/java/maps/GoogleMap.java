package maps;

import com.google.android.gms.common.internal.Preconditions;
import mapbinder.RemoteMapDelegate;

/**
 * GoogleMap as PolylineAdder reaches it: the map delegate proxy a (9 = addPolyline).
 */
public final class GoogleMap {
    public final RemoteMapDelegate a;

    public GoogleMap(RemoteMapDelegate delegate) {
        // A null delegate fails here, at construction, not at the first map call.
        this.a = Preconditions.checkNotNull(delegate);
    }
}
