package y2;

import app.eventdetail.InfoWindowAdapter;
import app.ipc.PulseMarkerStub;

/**
 * The camera move listener stub of the detail map; b keeps the pulse view on the marker.
 */
public final class o_2 extends PulseMarkerStub {
    public final InfoWindowAdapter b;

    public o_2(InfoWindowAdapter listener) {
        super("com.google.android.gms.maps.internal.IOnCameraMoveListener", 2);
        // Final, so the listener is fixed for the stub's whole life.
        this.b = listener;
    }
}
