package y2;

import android.graphics.Bitmap;

import app.ipc.BitmapCallbackStub;

/**
 * The snapshot callback stub the map calls with the bitmap; b receives it.
 */
public final class n_2 extends BitmapCallbackStub {
    public final Callback b;

    public n_2(Callback callback) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback", 2);
        this.b = callback;
    }

    /** GoogleMap.SnapshotReadyCallback under its compiled name. */
    public interface Callback {
        /**
         * Receives the map snapshot; the callback in b is fixed at construction.
         */
        void b(Bitmap bitmap);
    }
}
