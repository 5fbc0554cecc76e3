/*
 * Inflates the loading row and keeps its root and its progress bar. The cast in inflate requires
 * item_loading's root to be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.syberel.terremoto.R;

/** Views of item_loading, the loading row at the end of the quake list. */
public final class ItemLoadingBinding {
    public final FrameLayout root;
    public final ProgressBar progressBar;

    private ItemLoadingBinding(FrameLayout root) {
        this.root = root;
        this.progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent rather than the inflated row, so
     * the cast and the progressBar lookup then apply to the parent.
     */
    public static ItemLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemLoadingBinding((FrameLayout) inflater.inflate(R.layout.item_loading, parent, attachToParent));
    }

    public FrameLayout getRoot() {
        return root;
    }
}
