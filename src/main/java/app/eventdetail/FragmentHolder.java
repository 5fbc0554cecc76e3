package app.eventdetail;

import androidx.fragment.app.Fragment;

import app.mapview.MapCallback;

public final class FragmentHolder implements MapCallback {
    /**
     * Stored with the fragment for a MapCallback; only held here.
     */
    public final int requestCode;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment, int i) {
        this.requestCode = i;
        this.fragment = fragment;
    }
}
