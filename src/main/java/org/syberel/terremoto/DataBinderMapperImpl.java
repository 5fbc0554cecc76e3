/*
 * Maps layout resource ids to binding objects for two layouts, settings and top-sheet detail, and
 * lists the other mappers it depends on. getDataBinder first turns the resource id into a local
 * constant through INTERNAL_LAYOUT_ID_LOOKUP, then checks that the root view's tag names the
 * expected layout variant before building the binding. An id not in the table yields null, while a
 * known layout with a missing or wrong tag throws.
 */
package org.syberel.terremoto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

import databinding.FragmentSettingsBinding;
import databinding.FragmentTopSheetDetailBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTSETTINGS = 1;
    private static final int LAYOUT_FRAGMENTTOPSHEETDETAIL = 2;
    /**
     * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
     * and the check below is greater than zero.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_top_sheet_detail, LAYOUT_FRAGMENTTOPSHEETDETAIL);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new org.syberel.quakeslib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.fragment_settings maps to 1; any other id maps to 0 and falls through
        // to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // The tag is what names the layout variant, so with none there is nothing to match
            // against.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        final Object[] bindings = new Object[38];
                        // Fills the array from the view tree using the id-to-index table on
                        // FragmentSettingsBinding.
                        ViewDataBinding.mapBindings(component, view, bindings, FragmentSettingsBinding.viewsWithIds, true);
                        // Each index must match that table, so a change to the layout means
                        // changing these indices and casts in step.
                        final FragmentSettingsBinding binding = new FragmentSettingsBinding(view, ( RelativeLayout ) bindings[27], ( TextView ) bindings[26], ( TextView ) bindings[37], ( RelativeLayout ) bindings[35], ( LinearLayout ) bindings[6], ( TextView ) bindings[8], ( MaterialButton ) bindings[13], ( MaterialButton ) bindings[14], ( MaterialButton ) bindings[15], ( TextView ) bindings[7], ( RelativeLayout ) bindings[10], ( TextView ) bindings[11], ( Slider ) bindings[9], ( TextView ) bindings[1], ( MaterialButtonToggleGroup ) bindings[12], ( LinearLayout ) bindings[16], ( TextView ) bindings[18], ( MaterialButton ) bindings[23], ( MaterialButton ) bindings[24], ( MaterialButton ) bindings[25], ( TextView ) bindings[17], ( RelativeLayout ) bindings[20], ( TextView ) bindings[21], ( Slider ) bindings[19], ( TextView ) bindings[2], ( MaterialButtonToggleGroup ) bindings[22], ( ScrollView ) bindings[0], ( android.widget.ImageView ) bindings[3], ( SwitchMaterial ) bindings[5], ( TextView ) bindings[4], ( RelativeLayout ) bindings[31], ( RelativeLayout ) bindings[29], ( RelativeLayout ) bindings[33]);
                        binding.dirtyFlags = -1L;
                        // The tags on the three bound views are cleared once mapping has found
                        // them.
                        binding.firstBoundView.setTag(null);
                        binding.secondBoundView.setTag(null);
                        binding.thirdBoundView.setTag(null);
                        // Storing the binding under R.id.dataBinding lets a later lookup on this
                        // view return it.
                        view.setTag(R.id.dataBinding, binding);
                        // mark every binding dirty and schedule a rebind
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // requestRebind schedules the binding pass rather than running it, so the
                        // returned views may not show bound data yet.
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENTTOPSHEETDETAIL: {
                    if ("layout/fragment_top_sheet_detail_0".equals(tag)) {
                        // This layout's binding takes only the root view; no bindings array is
                        // mapped.
                        return new FragmentTopSheetDetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_top_sheet_detail is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any layout id missing from the lookup table.
        return null;
    }
}
