package androidx.activity;

import org.syberel.terremoto.ui.map.MapFragment;

/**
 * Runnables posted to the main thread; kind picks the work. 18: after the map's layers popup is
 * dismissed, its button takes taps again (as kind 0 of PopupDismissListener does for the list's
 * filter button). Branch settings holds this class with its own kinds: the two join by their cases.
 */
public final class d_2 implements Runnable {
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                MapFragment fragment = (MapFragment) target;
                if (fragment.binding != null) {
                    fragment.binding.fabLayers.setEnabled(true);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
