/*
 * A plain holder of fragment_italy's views. Its fields are not final and stay null until they are
 * filled, so getRoot returns null before that.
 */
package databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** Views of fragment_italy; ItalyFragment.onCreateView looks them up and fills the fields. */
public final class ItalyFragmentBinding {
    public ConstraintLayout root;
    public LinearProgressIndicator linearProgressIndicator;
    public RecyclerView seismicEventsRecyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    public ConstraintLayout getRoot() {
        return root;
    }
}
