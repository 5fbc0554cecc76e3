/*
 * RecyclerView adapter that lists PlaceResultItem entries by name and passes the tapped item to a
 * click handler. onCreateViewHolder inflates item_place_result, checks that its separator and
 * title views exist, and wraps them in an ItemHeaderBinding. onBindViewHolder sets the title and
 * installs a ClickListener built from the handler and the item.
 */
package places;

import a4.h_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valvilio.ClickListener;

import maps.init.MapsInitializer;

import databinding.ItemHeaderBinding;

import java.util.List;

import org.syberel.terremoto.R;


import kotlin.jvm.functions.Function1;

public final class PlaceResultAdapter extends RecyclerView.Adapter {
    public List items;
    public final Function1 onClickListener;

    public PlaceResultAdapter(List list, Function1 placeClickHandler) {
        h_2.i(list, "items");
        this.items = list;
        this.onClickListener = placeClickHandler;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PlaceResultViewHolder holder = (PlaceResultViewHolder) viewHolder;
        h_2.i(holder, "holder");
        PlaceResultItem item = (PlaceResultItem) this.items.get(i);
        h_2.i(item, "item");
        Function1 onClick = this.onClickListener;
        h_2.i(onClick, "onClick");
        ItemHeaderBinding itemHeaderBinding = holder.binding;
        itemHeaderBinding.titleTextView.setText(item.placeName);
        // A fresh listener is created on every bind, so a recycled row reports the item it
        // currently shows.
        itemHeaderBinding.root.setOnClickListener(new ClickListener(1, onClick, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        h_2.i(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_place_result, viewGroup, false);
        // i2 names the view being checked, so the exception below reports the first one missing:
        // separator if it is absent, otherwise titleTextView.
        int i2 = R.id.separator;
        // The separator is only checked for presence and is not kept in the binding.
        if (MapsInitializer.findChildViewById(inflate, R.id.separator) != null) {
            i2 = R.id.titleTextView;
            TextView textView = (TextView) MapsInitializer.findChildViewById(inflate, R.id.titleTextView);
            if (textView != null) {
                return new PlaceResultViewHolder(new ItemHeaderBinding((LinearLayout) inflate, textView, 0));
            }
        }
        // Reached only when a required child view is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
