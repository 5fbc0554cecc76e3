/*
 * ArrayAdapter that shows MapLayerItem rows in the item_popup_maplayer layout, setting each row's
 * text, its icon and the visibility of its tick image.
 */
package places;

import a4.h_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.syberel.terremoto.R;

public final class MapLayerAdapter extends ArrayAdapter {
    public final List items;

    public MapLayerAdapter(Context context, List list) {
        super(context, 0, list);
        this.items = list;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        h_2.i(viewGroup, "parent");
        // A recycled row is reused; inflation happens only when convertView is null, and the
        // parent is used only for layout parameters, without attaching.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_popup_maplayer, viewGroup, false);
        }
        MapLayerItem item = (MapLayerItem) this.items.get(i);
        TextView textView = (TextView) view.findViewById(R.id.item_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_icon);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.item_tick);
        textView.setText(item.text);
        imageView.setImageResource(item.iconResId);
        // The values 0 and 8 are View.VISIBLE and View.GONE, so an unticked row's tick takes no
        // space.
        imageView2.setVisibility(item.tick ? 0 : 8);
        return view;
    }
}
