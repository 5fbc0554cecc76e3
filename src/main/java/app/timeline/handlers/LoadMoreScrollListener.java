package app.timeline.handlers;

import androidx.recyclerview.widget.RecyclerView;

import org.syberel.terremoto.ui.timeline.ItalyFragment;

/** Scrolled to the end of the list, it loads the extended events (italy-ext.json) once. */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final ItalyFragment fragment;

    public LoadMoreScrollListener(ItalyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy above zero limits this to downward scrolls, and canScrollVertically(1) false means
        // the end is reached.
        if (dy > 0 && !recyclerView.canScrollVertically(1) && !this.fragment.useExtendedData) {
            // The listener is removed first so later scroll events cannot start a second load.
            recyclerView.removeOnScrollListener(this);
            // Posted: the adapter's loading row cannot be inserted inside a scroll callback.
            recyclerView.post(new FragmentRunnable(this.fragment, 2));
        }
    }
}
