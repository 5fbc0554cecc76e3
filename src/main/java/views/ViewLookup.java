package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view binding lookup under the name the place search calls it.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findDescendantView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
