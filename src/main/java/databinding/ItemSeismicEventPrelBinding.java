/*
 * Inflates one preliminary quake row and keeps its views for reuse. The magnitude is shown as two
 * text views, low and high, not one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.syberel.terremoto.R;

/** Views of item_seismic_event_prel, a preliminary quake row (magnitude range) of the list. */
public final class ItemSeismicEventPrelBinding {
    public final ConstraintLayout root;
    public final TextView distretto;
    public final TextView magnitudeHigh;
    public final TextView magnitudeLow;
    public final View separator;
    public final TextView timeago;
    public final TextView timestamp;

    /**
     * The lookups run once per inflated row; an id missing from item_seismic_event_prel leaves its
     * field null.
     */
    private ItemSeismicEventPrelBinding(ConstraintLayout root) {
        this.root = root;
        this.distretto = root.findViewById(R.id.distretto);
        this.magnitudeHigh = root.findViewById(R.id.magnitudeHigh);
        this.magnitudeLow = root.findViewById(R.id.magnitudeLow);
        this.separator = root.findViewById(R.id.separator);
        this.timeago = root.findViewById(R.id.timeago);
        this.timestamp = root.findViewById(R.id.timestamp);
    }

    /**
     * The cast requires the inflated root to be a ConstraintLayout. With attachToParent true the
     * parent is returned and cast instead.
     */
    public static ItemSeismicEventPrelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemSeismicEventPrelBinding((ConstraintLayout) inflater.inflate(R.layout.item_seismic_event_prel, parent, attachToParent));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
