package y2;

import app.ipc.SeismicEventCallbackStub;
import app.map.ui.CameraAdjustListener;

/**
 * The info window click listener stub of MapFragment's map; b holds the fragment.
 */
public final class k_2 extends SeismicEventCallbackStub {
    public final CameraAdjustListener b;

    public k_2(CameraAdjustListener listener) {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener", 2);
        // Final, so the listener is fixed for the stub's whole life.
        this.b = listener;
    }
}
