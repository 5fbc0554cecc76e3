package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.syberel.terremoto.R;

/**
 * Views of a one-text row: item_header, a section header row of the quake list (header), or
 * item_place_result, a place search result (titleTextView; kind 0).
 */
public final class ItemHeaderBinding {
    public final View root;
    public final TextView header;
    public final TextView titleTextView;

    /**
     * item_header's root is itself the text view, so root, header and titleTextView are one and
     * the same view.
     */
    private ItemHeaderBinding(TextView root) {
        this.root = root;
        this.header = root;
        this.titleTextView = root;
    }

    /**
     * kind is not stored; header and titleTextView both point at the given text view.
     */
    public ItemHeaderBinding(LinearLayout root, TextView titleTextView, int kind) {
        this.root = root;
        this.header = titleTextView;
        this.titleTextView = titleTextView;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast throws if item_header's root is ever wrapped in another view.
        return new ItemHeaderBinding((TextView) inflater.inflate(R.layout.item_header, parent, attachToParent));
    }

    public View getRoot() {
        return root;
    }
}
