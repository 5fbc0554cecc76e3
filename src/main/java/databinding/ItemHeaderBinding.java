package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import org.syberel.terremoto.R;

/** Views of item_header, a section header row of the quake list. */
public final class ItemHeaderBinding {
    public final TextView root;
    public final TextView header;

    private ItemHeaderBinding(TextView root) {
        this.root = root;
        this.header = root;
    }

    public static ItemHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ItemHeaderBinding((TextView) inflater.inflate(R.layout.item_header, parent, attachToParent));
    }

    public TextView getRoot() {
        return root;
    }
}
