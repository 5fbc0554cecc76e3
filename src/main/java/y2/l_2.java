package y2;

import app.ipc.InfoWindowFragmentStub;
import app.mapview.MapCallback;

/**
 * The info window adapter stub; b is the FragmentHolder naming the host fragment.
 */
public final class l_2 extends InfoWindowFragmentStub {
    public final MapCallback b;

    public l_2(MapCallback adapter) {
        super("com.google.android.gms.maps.internal.IInfoWindowAdapter", 2);
        // Final, so the adapter is fixed for the stub's whole life.
        this.b = adapter;
    }
}
