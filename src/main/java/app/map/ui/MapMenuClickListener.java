/*
 * Click handler for the map's menu buttons, chosen by index. Index 0 builds and shows the layers
 * popup, whose row taps go to LayerItemClickListener. Any other index opens the legend as a bottom
 * sheet.
 */
package app.map.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

import config.LibraryConfig;

import androidx.core.content.ContextCompat;

import androidx.appcompat.widget.ListPopupWindow;

import java.util.List;

import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.map.MapFragment;

import kotlin.reflect.KProperty;

import app.map.AppPrefs;

import places.MapLayerItem;
import places.MapLayerAdapter;

import app.listeners.PopupDismissListener;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import util.AppUtils;

public final class MapMenuClickListener implements View.OnClickListener {

    public final int index;
    public final MapFragment fragment;

    public MapMenuClickListener(MapFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Only index 0 is special; every other value shows the legend.
        switch (index) {
            case 0: {
                KProperty[] properties = MapFragment.delegatedProperties;
                MapFragment fragment = this.fragment;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.log(fragment.getLogTag(), "layers menu clicked, aerial=" + AppPrefs.isAerialMap() + ", tectonics=" + AppPrefs.isTectonicsMap() + ", population=" + AppPrefs.isPopulationMap());

                String string = fragment.requireContext().getString(R.string.aerial_map);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Each item takes its checked state from AppPrefs when the popup opens, so the
                // ticks show the current settings.
                MapLayerItem mapLayerItem = new MapLayerItem(AppPrefs.isAerialMap(), string, R.drawable.satellite_24px);

                String string2 = fragment.requireContext().getString(R.string.population_density);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                MapLayerItem mapLayerItem2 = new MapLayerItem(AppPrefs.isPopulationMap(), string2, R.drawable.noun_71659);

                String string3 = fragment.requireContext().getString(R.string.active_faults);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                MapLayerItem mapLayerItem3 = new MapLayerItem(AppPrefs.isTectonicsMap(), string3, R.drawable.noun_1732596);

                // The order aerial, population, faults sets the row positions 0, 1 and 2 that
                // LayerItemClickListener switches on.
                List mapLayerItems = CollectionsKt.listOf(new MapLayerItem[]{mapLayerItem, mapLayerItem2, mapLayerItem3});
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                MapLayerAdapter mapLayerAdapter = new MapLayerAdapter(requireContext, mapLayerItems);

                float scaleFactor = fragment.getResources().getDisplayMetrics().density;

                Context requireContext2 = fragment.requireContext();
                ListPopupWindow listPopup = new ListPopupWindow(requireContext2);

                // Offsets are relative to the clicked anchor view. The popup is pulled 130 dp left
                // and 150 dp up, and dpToPx converts them to pixels.
                int horizontalMargin = AppUtils.dpToPx(130);
                listPopup.setHorizontalOffset(-horizontalMargin);

                // The vertical offset is 130 + 20 = 150 dp.
                int popupHeight = AppUtils.dpToPx(130 + 20);
                listPopup.setVerticalOffset(-popupHeight);
                listPopup.setAnchorView(v);

                listPopup.setAdapter(mapLayerAdapter);
                listPopup.setWidth(AppUtils.dpToPx(200));
                listPopup.setHeight(AbsListView.LayoutParams.WRAP_CONTENT);
                Context requireContext3 = fragment.requireContext();
                Drawable background = ContextCompat.getDrawable(requireContext3, R.drawable.popup_maplayer_background);
                listPopup.setBackgroundDrawable(background);

                // The listener holds this popup so it can dismiss it after a row tap.
                AdapterView.OnItemClickListener clickListener = new LayerItemClickListener(fragment, listPopup);

                listPopup.setOnItemClickListener(clickListener);

                // Runs when the popup closes, whether from a row tap or from touching outside.
                PopupDismissListener onDismiss = new PopupDismissListener(1, fragment);
                listPopup.setOnDismissListener(onDismiss);
                listPopup.show();
            }
            break; // "layers" menu popup

            default: {
                // "legend" menu item
                KProperty[] properties = MapFragment.delegatedProperties;
                MapFragment fragment = this.fragment;

                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String tag = fragment.getLogTag();
                if (!LibraryConfig.loggingEnabled) {
                    if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                } else {
                    Log.d(tag, "legend");
                }
                Context context = fragment.requireContext();
                TypedValue typedValue = new TypedValue();
                // Uses the theme's bottomSheetDialogTheme when the attribute resolves; otherwise
                // it falls back to the light design bottom-sheet style.
                int themeResId = context.getTheme().resolveAttribute(R.attr.bottomSheetDialogTheme, typedValue, true)
                        ? typedValue.resourceId : R.style.Theme_Design_Light_BottomSheetDialog;
                BottomSheetDialog dialog = new BottomSheetDialog(context, themeResId);

                // The legend can be closed with back or by touching outside the sheet.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getDelegate().requestWindowFeature(1);
                // Edge-to-edge comes from the theme attribute, defaulting to false when unset.
                // (The dialog's constructor reads it and sets its own bottom sheet callback.)

                TypedArray edgeToEdge = dialog.getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
                boolean value2 = edgeToEdge.getBoolean(0, false);
                edgeToEdge.recycle();

                // The legend layout is set after the window settings and before show().
                dialog.setContentView(R.layout.popup_legend);
                dialog.show();
            }
            break; // "legend" menu item
        }
    }
}
