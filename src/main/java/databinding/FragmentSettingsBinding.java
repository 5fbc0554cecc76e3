/*
 * Data-binding class for fragment_settings. A static table gives each id'd view its slot in the
 * mapped-views array. The constructor stores every view in a named field and marks three of them
 * as the bound views. executeBindings only clears the dirty flags, since there is nothing to
 * write. The root goes to ViewDataBinding, and this class keeps no root field of its own.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.syberel.terremoto.R;

/**
 * Binding of fragment_settings (data binding; built by org.syberel.terremoto.DataBinderMapperImpl).
 * The layout binds no variables; its three tagged views are first/second/thirdBoundView.
 */
public class FragmentSettingsBinding extends ViewDataBinding {
    /** Index in the mapped views of each id'd view the root tag and binding_N tags don't place. */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 3 never appear here. The table starts at 4 and runs in steps of one up to 27,
        // from apnsSwitchLabel to locationOrDistrictButton.
        viewsWithIds.put(R.id.apnsSwitchLabel, 4);
        viewsWithIds.put(R.id.apnsSwitch, 5);
        viewsWithIds.put(R.id.filter1LocationIndicator, 6);
        viewsWithIds.put(R.id.filter1DistanceLabel, 7);
        viewsWithIds.put(R.id.filter1Label, 8);
        viewsWithIds.put(R.id.filter1MagnitudeSlider, 9);
        viewsWithIds.put(R.id.filter1PlaceButton, 10);
        viewsWithIds.put(R.id.filter1PlaceName, 11);
        viewsWithIds.put(R.id.filter1DistanceToggle, 12);
        viewsWithIds.put(R.id.filter1_km100, 13);
        viewsWithIds.put(R.id.filter1_km250, 14);
        viewsWithIds.put(R.id.filter1_km500, 15);
        // Filter 2's ids repeat filter 1's order exactly, each ten slots higher: LocationIndicator
        // is 6 and 16, km500 is 15 and 25.
        viewsWithIds.put(R.id.filter2LocationIndicator, 16);
        viewsWithIds.put(R.id.filter2DistanceLabel, 17);
        viewsWithIds.put(R.id.filter2Label, 18);
        viewsWithIds.put(R.id.filter2MagnitudeSlider, 19);
        viewsWithIds.put(R.id.filter2PlaceButton, 20);
        viewsWithIds.put(R.id.filter2PlaceName, 21);
        viewsWithIds.put(R.id.filter2DistanceToggle, 22);
        viewsWithIds.put(R.id.filter2_km100, 23);
        viewsWithIds.put(R.id.filter2_km250, 24);
        viewsWithIds.put(R.id.filter2_km500, 25);
        viewsWithIds.put(R.id.pushNotificationsWarning, 26);
        viewsWithIds.put(R.id.locationOrDistrictButton, 27);
        // From here the slots go up in twos, so 28, 30, 32, 34 and 36 get no view from this table.
        viewsWithIds.put(R.id.rateAppButton, 29);
        viewsWithIds.put(R.id.linkButton1, 31);
        viewsWithIds.put(R.id.linkButton2, 33);
        viewsWithIds.put(R.id.linkButton3, 35);
        // 37 is the top slot, so a mapped-views array must hold at least 38 entries for this
        // lookup to fit.
        viewsWithIds.put(R.id.versionText, 37);
    }

    /**
     * Fields are in alphabetical order, unlike the constructor's parameters, so match them by
     * name, never by position.
     */
    public final SwitchMaterial apnsSwitch;
    /**
     * Not in the id table; the constructor also stores it as thirdBoundView.
     */
    public final ImageView apnsSwitchIcon;
    public final TextView apnsSwitchLabel;
    public final ScrollView container;
    public final MaterialButton filter1Distance1;
    public final MaterialButton filter1Distance2;
    public final MaterialButton filter1Distance3;
    public final TextView filter1DistanceLabel;
    public final MaterialButtonToggleGroup filter1DistanceToggle;
    public final TextView filter1Label;
    public final LinearLayout filter1LocationIndicator;
    public final Slider filter1MagnitudeSlider;
    /**
     * Not in the id table; the constructor also stores it as firstBoundView.
     */
    public final TextView filter1MagnitudeText;
    public final RelativeLayout filter1PlaceButton;
    public final TextView filter1PlaceName;
    public final MaterialButton filter2Distance1;
    public final MaterialButton filter2Distance2;
    public final MaterialButton filter2Distance3;
    public final TextView filter2DistanceLabel;
    public final MaterialButtonToggleGroup filter2DistanceToggle;
    public final TextView filter2Label;
    public final LinearLayout filter2LocationIndicator;
    public final Slider filter2MagnitudeSlider;
    /**
     * Not in the id table; the constructor also stores it as secondBoundView.
     */
    public final TextView filter2MagnitudeText;
    public final RelativeLayout filter2PlaceButton;
    public final TextView filter2PlaceName;
    public final RelativeLayout linkButton1;
    public final RelativeLayout linkButton2;
    public final RelativeLayout linkButton3;
    public final RelativeLayout locationOrDistrictButton;
    public final TextView pushNotificationsWarning;
    public final RelativeLayout rateAppButton;
    public final TextView versionText;
    /**
     * These three are the same objects as filter1MagnitudeText, filter2MagnitudeText and
     * apnsSwitchIcon, not extra views.
     */
    public final View firstBoundView;
    public final View secondBoundView;
    public final View thirdBoundView;
    /**
     * Holds the pending-update bits; only executeBindings touches them here, resetting them to 0.
     */
    public long dirtyFlags;

    /**
     * Parameter order matches neither the fields nor the slots, and many neighbours share a type
     * (TextView, RelativeLayout, MaterialButton), so swapped arguments compile silently. Callers
     * must pass views in exactly this order, with linkButton2 last, after rateAppButton.
     */
    public FragmentSettingsBinding(View root, RelativeLayout locationOrDistrictButton, TextView pushNotificationsWarning, TextView versionText, RelativeLayout linkButton3,
            LinearLayout filter1LocationIndicator, TextView filter1Label, MaterialButton filter1Distance1, MaterialButton filter1Distance2, MaterialButton filter1Distance3,
            TextView filter1DistanceLabel, RelativeLayout filter1PlaceButton, TextView filter1PlaceName, Slider filter1MagnitudeSlider, TextView filter1MagnitudeText,
            MaterialButtonToggleGroup filter1DistanceToggle, LinearLayout filter2LocationIndicator, TextView filter2Label, MaterialButton filter2Distance1,
            MaterialButton filter2Distance2, MaterialButton filter2Distance3, TextView filter2DistanceLabel, RelativeLayout filter2PlaceButton, TextView filter2PlaceName,
            Slider filter2MagnitudeSlider, TextView filter2MagnitudeText, MaterialButtonToggleGroup filter2DistanceToggle, ScrollView container, ImageView apnsSwitchIcon,
            SwitchMaterial apnsSwitch, TextView apnsSwitchLabel, RelativeLayout linkButton1, RelativeLayout rateAppButton, RelativeLayout linkButton2) {
        // Passes no DataBindingComponent, the root view, and zero local field observers, since
        // nothing observable is bound.
        super(null, root, 0);
        this.locationOrDistrictButton = locationOrDistrictButton;
        this.pushNotificationsWarning = pushNotificationsWarning;
        this.versionText = versionText;
        this.linkButton3 = linkButton3;
        this.filter1LocationIndicator = filter1LocationIndicator;
        this.filter1Label = filter1Label;
        this.filter1Distance1 = filter1Distance1;
        this.filter1Distance2 = filter1Distance2;
        this.filter1Distance3 = filter1Distance3;
        this.filter1DistanceLabel = filter1DistanceLabel;
        this.filter1PlaceButton = filter1PlaceButton;
        this.filter1PlaceName = filter1PlaceName;
        this.filter1MagnitudeSlider = filter1MagnitudeSlider;
        this.filter1MagnitudeText = filter1MagnitudeText;
        this.filter1DistanceToggle = filter1DistanceToggle;
        this.filter2LocationIndicator = filter2LocationIndicator;
        this.filter2Label = filter2Label;
        this.filter2Distance1 = filter2Distance1;
        this.filter2Distance2 = filter2Distance2;
        this.filter2Distance3 = filter2Distance3;
        this.filter2DistanceLabel = filter2DistanceLabel;
        this.filter2PlaceButton = filter2PlaceButton;
        this.filter2PlaceName = filter2PlaceName;
        this.filter2MagnitudeSlider = filter2MagnitudeSlider;
        this.filter2MagnitudeText = filter2MagnitudeText;
        this.filter2DistanceToggle = filter2DistanceToggle;
        this.container = container;
        this.apnsSwitchIcon = apnsSwitchIcon;
        this.apnsSwitch = apnsSwitch;
        this.apnsSwitchLabel = apnsSwitchLabel;
        this.linkButton1 = linkButton1;
        this.rateAppButton = rateAppButton;
        this.linkButton2 = linkButton2;
        this.firstBoundView = filter1MagnitudeText;
        this.secondBoundView = filter2MagnitudeText;
        this.thirdBoundView = apnsSwitchIcon;
    }

    /**
     * There is nothing to write into views, so a pass only marks the binding clean.
     */
    @Override
    protected void executeBindings() {
        // The flags are cleared under the binding's own monitor, so code that locks the same
        // object sees them either before or after the reset.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
