package widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.placesearch.PlaceSearchFragment;

/**
 * Text watcher of the place search field: each change restarts the delay before the query is
 * sent (the fragment's pendingRunnable), so only a pause in typing queries. kind 2.
 */
public final class FieldTextWatcher implements TextWatcher {
    /**
     * E.g. typing a key every 100 ms sends nothing until 300 ms pass with no change.
     */
    public static final long QUERY_DELAY_MS = 300L;
    /**
     * Kept as given; nothing in this watcher reads it.
     */
    public final int kind;
    public final PlaceSearchFragment fragment;

    public FieldTextWatcher(int kind, PlaceSearchFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Removing first keeps at most one query pending.
        fragment.handler.removeCallbacks(fragment.pendingRunnable);
        fragment.handler.postDelayed(fragment.pendingRunnable, QUERY_DELAY_MS);
    }
}
