package y2;

import app.ipc.MapDelegateStub;

/**
 * The map ready callback stub; b receives the map.
 */
public final class h_2 extends MapDelegateStub {
    public final Callback b;

    public h_2(Callback callback) {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback", 2);
        this.b = callback;
    }

    /** OnMapReadyCallback under its compiled name. */
    public interface Callback {
        /**
         * The map passed here always has a non-null delegate proxy, as its constructor checks.
         */
        void c(c_2 map);
    }
}
