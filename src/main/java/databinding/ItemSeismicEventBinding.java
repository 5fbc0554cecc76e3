/*
 * Inflates one reviewed quake row and looks up its child views by id once, so an adapter can reuse
 * them without searching again. The cast in inflate requires the layout's root to be a
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.syberel.terremoto.R;

/** Views of item_seismic_event, a reviewed quake row of the list. */
public final class ItemSeismicEventBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout itemLayout;
    public final View blueStripe;
    public final TextView distretto;
    public final TextView locality;
    public final TextView magnitude;
    public final ImageView nearbyIcon;
    public final View separator;
    public final TextView timeago;
    public final TextView timestamp;

    private ItemSeismicEventBinding(ConstraintLayout root) {
        this.root = root;
        // itemLayout is the same object as root, not a separate child, so changing one changes the
        // other.
        this.itemLayout = root;
        // Each lookup searches root's descendants; an id absent from item_seismic_event leaves its
        // field null.
        this.blueStripe = root.findViewById(R.id.blueStripe);
        this.distretto = root.findViewById(R.id.distretto);
        this.locality = root.findViewById(R.id.locality);
        this.magnitude = root.findViewById(R.id.magnitude);
        this.nearbyIcon = root.findViewById(R.id.nearbyIcon);
        this.separator = root.findViewById(R.id.separator);
        this.timeago = root.findViewById(R.id.timeago);
        this.timestamp = root.findViewById(R.id.timestamp);
    }

    /**
     * attachToParent true makes LayoutInflater return the parent, so the cast then applies to the
     * parent instead of the row.
     */
    public static ItemSeismicEventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemSeismicEventBinding((ConstraintLayout) inflater.inflate(R.layout.item_seismic_event, parent, attachToParent));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
