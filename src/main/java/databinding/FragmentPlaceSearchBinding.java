/*
 * Holds the views of fragment_place_search as they are handed in. The constructor only stores
 * them, so finding and checking each view rests with whoever builds it.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

/** Views of fragment_place_search. */
public final class FragmentPlaceSearchBinding {
    public final ConstraintLayout root;
    public final TextView countryLabel;
    public final TextView currentLocationLabel;
    public final LinearProgressIndicator linearProgressIndicator;
    public final RecyclerView resultsRecyclerView;
    public final EditText searchField;
    public final View separator1;
    public final View separator2;
    public final TextInputLayout textInputLayout;

    /**
     * Several neighbouring parameters share a type (two TextViews, and two Views for the
     * separators), so swapped arguments compile silently; callers must keep this order.
     */
    public FragmentPlaceSearchBinding(ConstraintLayout root, TextView countryLabel, TextView currentLocationLabel, LinearProgressIndicator linearProgressIndicator,
            RecyclerView resultsRecyclerView, EditText searchField, View separator1, View separator2, TextInputLayout textInputLayout) {
        this.root = root;
        this.countryLabel = countryLabel;
        this.currentLocationLabel = currentLocationLabel;
        this.linearProgressIndicator = linearProgressIndicator;
        this.resultsRecyclerView = resultsRecyclerView;
        this.searchField = searchField;
        this.separator1 = separator1;
        this.separator2 = separator2;
        this.textInputLayout = textInputLayout;
    }
}
