/*
 * Handles a tap on a row of the map-layers popup. Rows 0, 1 and 2 each flip one stored boolean
 * (aerial imagery, population density, faults), update that row's tick icon and ask MapFragment to
 * redraw the matching layer. The popup is then dismissed. Row positions must match the item order
 * built in MapMenuClickListener.
 */
package app.map.ui;

import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.appcompat.widget.ListPopupWindow;

import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.map.MapFragment;

import app.map.AppPrefs;

import kotlin.reflect.KProperty;

public final class LayerItemClickListener implements AdapterView.OnItemClickListener {
    public final MapFragment fragment;
    public final ListPopupWindow dialog;

    public LayerItemClickListener(MapFragment $receiver, ListPopupWindow $dialog) {
        this.fragment = $receiver;
        this.dialog = $dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KProperty[] properties = MapFragment.delegatedProperties;
        MapFragment fragment = this.fragment;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ListPopupWindow listPopup = this.dialog;

        Intrinsics.checkNotNullParameter(listPopup, "$this_apply");
        // Any other position changes nothing, but the popup is still dismissed.
        switch (position) {
            case 0: {
                boolean aerialMapRequired = !AppPrefs.isAerialMap();
                SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;

                // AppPrefs must have been initialised first. Otherwise the row throws before any
                // change and the popup stays open.
                if (sharedPreferences != null) {
                    sharedPreferences.edit().putBoolean("AERIALMAP", aerialMapRequired).apply();

                    // The tick visibility is read back from AppPrefs after the edit rather than
                    // from the computed value, and the row's view must contain item_tick as an
                    // ImageView.
                    View tick2 = view.findViewById(R.id.item_tick);
                    ImageView imageView2 = (ImageView) tick2;

                    imageView2.setVisibility(AppPrefs.isAerialMap() ? View.VISIBLE : View.GONE);
                    // Switches the map type only after the new preference is stored, so
                    // updateMapType can read it.
                    fragment.updateMapType();
                } else {
                    // Throws UninitializedPropertyAccessException; the following throw null is
                    // unreachable.
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
            break; // "aerial view" menu item

            case 1: {
                boolean populationMapRequired = !AppPrefs.isPopulationMap();
                SharedPreferences sharedPreferences2 = AppPrefs.sharedPreferences;
                if (sharedPreferences2 != null) {
                    sharedPreferences2.edit().putBoolean("POPULATIONMAP", populationMapRequired).apply();

                    View tick1 = view.findViewById(R.id.item_tick);
                    ImageView imageView1 = (ImageView) tick1;

                    imageView1.setVisibility(AppPrefs.isPopulationMap() ? View.VISIBLE : View.GONE);

                    // Rebuilds the tile overlay so the population layer follows the new
                    // preference.
                    fragment.updateTileOverlay();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
            break; // "population density" menu item

            case 2: {
                boolean tectonicsRequired = !AppPrefs.isTectonicsMap();
                SharedPreferences sharedPreferences3 = AppPrefs.sharedPreferences;
                if (sharedPreferences3 != null) {
                    sharedPreferences3.edit().putBoolean("TECTONICSMAP", tectonicsRequired).apply();

                    View tick3 = view.findViewById(R.id.item_tick);
                    ImageView imageView3 = (ImageView) tick3;

                    imageView3.setVisibility(AppPrefs.isTectonicsMap() ? View.VISIBLE : View.GONE);

                    // Redraws the fault overlays according to the newly stored setting.
                    fragment.restoreTectonicsOverlays();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
            }
            break; // "faults" menu item
        }

        // Reached after every handled position, closing the popup, which triggers the dismiss
        // listener set when it was built.
        listPopup.dismiss();
    }
}
