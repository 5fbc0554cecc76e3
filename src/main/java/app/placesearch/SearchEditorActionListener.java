/*
 * Editor-action listener for the search field. On the search IME action or an Enter key press, it
 * drops focus and hides the soft keyboard when the field holds text; it starts no query itself.
 */
package app.placesearch;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the search action and the Enter key on the search field:
 * when the field is not empty it clears focus and hides the keyboard.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final PlaceSearchFragment fragment;

    public SearchEditorActionListener(PlaceSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Accepts actionId 3, which is EditorInfo.IME_ACTION_SEARCH, or a key-down event (action
        // 0) with key code 66, which is KEYCODE_ENTER. Anything else returns false so that the
        // default handling runs.
        if (actionId != 3 && (event == null || event.getAction() != 0 || event.getKeyCode() != 66)) {
            return false;
        }
        String query = v.getText().toString();
        // An empty query keeps focus and the keyboard but still returns true, so the action is
        // consumed either way.
        if (query.length() != 0) {
            v.clearFocus();
            Context context = fragment.getContext();
            // "input_method" is Context.INPUT_METHOD_SERVICE. A detached fragment has no context,
            // and in that case the keyboard is left as it is.
            Object svc = context != null ? context.getSystemService("input_method") : null;
            InputMethodManager imm = svc instanceof InputMethodManager ? (InputMethodManager) svc : null;
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return true;
    }
}
