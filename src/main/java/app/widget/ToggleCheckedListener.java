package app.widget;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * A toggle group listener that needs only the button id and its new state.
 */
public interface ToggleCheckedListener extends MaterialButtonToggleGroup.OnButtonCheckedListener {
    void onCheckedChanged(int checkedId, boolean isChecked);

    /**
     * Drops the group argument, so implementers write only onCheckedChanged, and a lambda fits.
     */
    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        onCheckedChanged(checkedId, isChecked);
    }
}
