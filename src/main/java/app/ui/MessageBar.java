package app.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of a screen.
 */
public final class MessageBar {
    private MessageBar() {
    }

    public static Snackbar make(View view, int resId) {
        // Always long; the caller must still call show().
        return Snackbar.make(view, resId, Snackbar.LENGTH_LONG);
    }
}
