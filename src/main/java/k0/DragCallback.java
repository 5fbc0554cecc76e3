package k0;

import android.view.View;

/**
 * Drag hooks FeltMapFactory gives no-op defaults for.
 */
public interface DragCallback {
    void onViewChanged(View view);

    /**
     * Takes no view, so an implementation keeps track itself of what to reset.
     */
    void onReset();
}
