/*
 * Dialog click handler that resets filter slot 2 through QuakeService.setFilter. It then clears
 * the matching local preferences via ResetPreferencesAction.
 */
package app.placesearch;

import android.content.DialogInterface;

import app.map.QuakeService;
import org.syberel.terremoto.ui.settings.SettingsFragment;

public final class ResetFilterDialogListener implements DialogInterface.OnClickListener {
            public final SettingsFragment fragment;
            public final int filterType;

            public ResetFilterDialogListener(SettingsFragment fragment) {
                this.fragment = fragment;
                // Fixed at 2, so this listener only ever resets the second filter.
                this.filterType = 2;
            }

            @Override
            public final void onClick(DialogInterface dialog, int which) {
                int filterType = this.filterType;
                // Reset the filter to magnitude 3.0 without a place
                Integer distance_type = 0;
                ResetPreferencesAction resetPreferencesAction = ResetPreferencesAction.INSTANCE;
                // Sends distance index 0, null coordinates and code, and an empty name; the dialog
                // and which arguments are ignored.
                QuakeService.setFilter(3.0F, filterType, null, null, distance_type, null, "", resetPreferencesAction);
            }
        }
