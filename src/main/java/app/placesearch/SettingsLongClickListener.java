/*
 * A long press shows a confirmation dialog. Its positive button hands the reset to
 * ResetFilterDialogListener, and its negative button does nothing further.
 */
package app.placesearch;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.settings.SettingsFragment;

/**
 * Long press on filter 2's place: asks whether to remove filter 2 (ResetFilterDialogListener) or
 * keep it (NoOpDialogListener).
 */
public final class SettingsLongClickListener implements View.OnLongClickListener {
    public final SettingsFragment fragment;

    public SettingsLongClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        // requireContext throws if the fragment is no longer attached.
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(R.string.reset_filter_2)
                .setPositiveButton(R.string.reset, new ResetFilterDialogListener(fragment))
                .setNegativeButton(R.string.cancel, new NoOpDialogListener())
                .show();
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
