/*
 * View holder for a place result row that keeps the binding, so the adapter can set the title and
 * click listener on bind.
 */
package places;

import androidx.recyclerview.widget.RecyclerView;

import databinding.ItemHeaderBinding;

public final class PlaceResultViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final ItemHeaderBinding binding;

    public PlaceResultViewHolder(ItemHeaderBinding itemHeaderBinding) {
        super(itemHeaderBinding.root);
        this.binding = itemHeaderBinding;
    }
}
