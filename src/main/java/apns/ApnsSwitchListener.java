package apns;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.map.AppPrefs;
import app.map.QuakeService;
import kotlin.jvm.internal.Intrinsics;
import org.syberel.terremoto.ui.settings.SettingsFragment;

/**
 * The settings push switch: off stores DISABLED_APNS, on clears it, and the device is registered
 * again with its saved token so the server learns apnsDisabled. The stored flag refreshes the
 * screen through its preference observer.
 */
public final class ApnsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final SettingsFragment fragment;

    public ApnsSwitchListener(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = AppPrefs.sharedPreferences;
        // Preferences that are not yet set up always throw here; throw null only ends the path.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The stored flag is the inverse of the switch, so checked means push is allowed.
        prefs.edit().putBoolean("DISABLED_APNS", !isChecked).apply();
        // The switch is enabled only once a token is saved on the server.
        String deviceToken = AppPrefs.getSavedOnServerDeviceToken();
        // Without a saved token there is no registration to refresh, so only the flag changes.
        if (deviceToken != null) {
            QuakeService.INSTANCE.register(deviceToken);
        }
    }
}
