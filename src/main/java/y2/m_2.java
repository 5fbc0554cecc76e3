package y2;

import app.ipc.MapReadyStub;
import app.map.ui.CameraAdjustListener;

/**
 * The map loaded callback stub of MapFragment's map; b holds the fragment.
 */
public final class m_2 extends MapReadyStub {
    public final CameraAdjustListener b;

    public m_2(CameraAdjustListener listener) {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback", 2);
        // Final, so the listener is fixed for the stub's whole life.
        this.b = listener;
    }
}
