package y2;

import app.ipc.ListenerStub;

/**
 * The marker click listener stub; b receives the clicked marker.
 */
public final class g_2 extends ListenerStub {
    public final Listener b;

    public g_2(Listener listener) {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener", 2);
        this.b = listener;
    }

    /** GoogleMap.OnMarkerClickListener under its compiled name. */
    public interface Listener {
        /**
         * True consumes the click; false lets the map center on the marker and show its info
         * window.
         */
        boolean a(a3.g_2 marker);
    }
}
