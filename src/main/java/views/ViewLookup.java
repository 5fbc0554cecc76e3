package views;

import android.view.View;

import maps.init.MapsInitializer;

/**
 * The view binding lookup under the name the place search calls it.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findDescendantView(View rootView, int id) {
        // Only passes the call on; the search rules are MapsInitializer's.
        return MapsInitializer.findDescendantView(rootView, id);
    }
}
