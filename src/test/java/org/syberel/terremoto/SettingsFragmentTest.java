/*
 * Robolectric tests of the settings tab in MainActivity: stored filters on display, the push
 * switch, blocked notifications, the magnitude slider and distance buttons, resetting a filter,
 * and outgoing links. setUp starts the app, waits for registration, and writes the filter
 * preferences straight into AppPrefs.sharedPreferences. Each test calls show() after that, so the
 * tab reads those values when it appears. Changes made on screen are checked in AppPrefs and in
 * the server's record for this device's udid, waited for with TestServer.await where the server is
 * involved.
 */
package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.map.AppPrefs;

import com.google.android.material.slider.Slider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.terremoto.ui.settings.SettingsFragment;

/** The settings tab of MainActivity against the quake server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    private final QuakeServer server = TestServer.SERVER;
    private MainActivity activity;
    private SettingsFragment fragment;

    /** A registered device whose user chose Roma (250 km) and Lucca as the filters' places. */
    @Before
    public void setUp() {
        activity = AppRun.start();
        assertTrue(TestServer.await(() -> AppPrefs.getSavedOnServerDeviceToken() != null));
        // Filter 1 is Roma with distance button 1 and magnitude 4.0, and filter 2 is Lucca with
        // button 0 and magnitude 3.0. apply() updates the in-memory preferences at once, so show()
        // already sees these values.
        prefs().edit()
                .putString("FILTER1_PLACECODE", "Roma|IT").putString("FILTER1_PLACENAME", "Roma")
                .putInt("FILTER1_KM_BTN", 1).putFloat("FILTER1_MAG", 4.0f)
                .putString("FILTER2_PLACECODE", "Lucca|IT").putString("FILTER2_PLACENAME", "Lucca")
                .putFloat("FILTER2_MAG", 3.0f).putInt("FILTER2_KM_BTN", 0)
                .apply();
        AppPrefs.setFilter1Lat(41.9);
        AppPrefs.setFilter1Lon(12.5);
    }

    private static SharedPreferences prefs() {
        return AppPrefs.sharedPreferences;
    }

    private void show() {
        // Clearing first means getNextStartedActivity returns only the intents started by the
        // test's own taps.
        shadowOf(activity).clearNextStartedActivities(); // the start's permission request
        AppRun.navigate(activity, R.id.navigation_settings);
        fragment = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
    }

    @Test
    public void showsTheStoredFiltersAndThePushSwitchTellsTheServer() {
        show();
        assertEquals("Roma", fragment.binding.filter1PlaceName.getText().toString());
        // The stored button index 1 shows as filter1Distance2 checked.
        assertTrue(fragment.binding.filter1Distance2.isChecked());
        // en-US shows miles; the button still sends 250 km
        assertEquals("150mi", fragment.binding.filter1Distance2.getText().toString());
        assertEquals(4.0f, fragment.binding.filter1MagnitudeSlider.getValue(), 0f);
        assertEquals(activity.getString(R.string.notifications_for_events_with_magnitude, 4.0f),
                fragment.binding.filter1MagnitudeText.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.filter1LocationIndicator.getVisibility());
        assertEquals("Lucca", fragment.binding.filter2PlaceName.getText().toString());
        assertEquals(View.GONE, fragment.binding.pushNotificationsWarning.getVisibility());
        assertTrue(fragment.binding.versionText.getText().toString().contains(AppPrefs.getAppVersion()));

        assertTrue(fragment.binding.apnsSwitch.isEnabled());
        assertTrue(fragment.binding.apnsSwitch.isChecked());
        // Switching pushes off stores disabled APNs, tells the server apnsDisabled is true, and
        // disables filter 1's place button. The second tap reverses all three.
        fragment.binding.apnsSwitch.performClick();
        assertTrue(AppPrefs.isDisabledApns());
        assertTrue(TestServer.await(() -> server.registration(AppPrefs.getUdid()).get("apnsDisabled").getAsBoolean()));
        assertFalse(fragment.binding.apnsSwitch.isChecked());
        assertFalse(fragment.binding.filter1PlaceButton.isEnabled());

        fragment.binding.apnsSwitch.performClick();
        assertFalse(AppPrefs.isDisabledApns());
        assertTrue(TestServer.await(() -> !server.registration(AppPrefs.getUdid()).get("apnsDisabled").getAsBoolean()));
        assertTrue(fragment.binding.filter1PlaceButton.isEnabled());
    }

    @Test
    public void afterARotationAChosenPlaceIsShown() {
        show();
        MainActivity turned = AppRun.rotate();
        SettingsFragment again = (SettingsFragment) turned.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        // The new value is written after the rotation. The fragment rebuilt by the rotation must
        // show it without being opened again.
        prefs().edit().putString("FILTER1_PLACENAME", "Milano").apply();
        assertEquals("Milano", again.binding.filter1PlaceName.getText().toString());
    }

    @Test
    public void blockedNotificationsDisableTheFiltersAndWarn() {
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are blocked before the tab appears, so the switch, the place button and
        // the slider are disabled and the warning is shown. Tapping the warning opens the system
        // notification settings for this package.
        shadowOf(nm).setNotificationsEnabled(false);
        show();
        assertFalse(fragment.binding.apnsSwitch.isEnabled());
        assertFalse(fragment.binding.filter1PlaceButton.isEnabled());
        assertFalse(fragment.binding.filter2MagnitudeSlider.isEnabled());
        assertEquals(View.VISIBLE, fragment.binding.pushNotificationsWarning.getVisibility());

        fragment.binding.pushNotificationsWarning.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(activity.getPackageName(), settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    @Test
    public void sliderAt45AndThe250kmButtonAreSentAndStored() {
        show();
        Slider slider = fragment.binding.filter1MagnitudeSlider;
        // 4.5 on the 2..6 track
        float x = slider.getTrackSidePadding() + slider.getTrackWidth() * (4.5f - 2f) / 4f;
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // A down and an up at the same x, 50 ms apart, act as a tap on that point.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 10, 0));
        assertEquals(activity.getString(R.string.notifications_for_events_with_magnitude, 4.5f),
                fragment.binding.filter1MagnitudeText.getText().toString());
        assertTrue(TestServer.await(() -> AppPrefs.getFilter1Mag() == 4.5f));
        assertEquals(4.5f, server.filter(AppPrefs.getUdid(), 1).get("magnitude").getAsFloat(), 0f);
        // The server's filter 1 must keep its place, Roma|IT, along with the new magnitude.
        assertEquals("Roma|IT", server.filter(AppPrefs.getUdid(), 1).get("place").getAsString());

        fragment.binding.filter2Distance2.performClick();
        // The second distance button stores index 1 and sends 250 as locationdistance. Checking it
        // must uncheck the first button.
        assertTrue(TestServer.await(() -> Integer.valueOf(1).equals(AppPrefs.getFilter2KmBtn())));
        assertEquals(250, server.filter(AppPrefs.getUdid(), 2).get("locationdistance").getAsInt());
        assertTrue(fragment.binding.filter2Distance2.isChecked());
        assertFalse(fragment.binding.filter2Distance1.isChecked());
    }

    @Test
    public void resetFilter2OnlyAfterConfirming() {
        show();
        fragment.binding.filter2PlaceButton.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Lucca", AppPrefs.getFilter2PlaceName());

        fragment.binding.filter2PlaceButton.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming clears both the place code and the name, empties the label and hides filter
        // 2's slider.
        assertTrue(TestServer.await(() -> AppPrefs.getFilter2PlaceCode() == null));
        assertNull(AppPrefs.getFilter2PlaceName());
        assertEquals("", fragment.binding.filter2PlaceName.getText().toString());
        assertEquals(View.GONE, fragment.binding.filter2MagnitudeSlider.getVisibility());
    }

    @Test
    public void eachLinkStartsItsIntent() {
        show();
        fragment.binding.locationOrDistrictButton.performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // The about page's URL must carry a lang= parameter and this device's udid.
        assertTrue(about.getStringExtra("extra_url").contains("about.php?lang=") && about.getStringExtra("extra_url").contains(AppPrefs.getUdid()));
        assertEquals(activity.getString(R.string.info_e_termini_di_servizio), about.getStringExtra("extra_title"));

        // no e-mail app here
        fragment.binding.rateAppButton.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment.binding.linkButton1.performClick();
        // The first link opens the market details page for this app's package.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());

        fragment.binding.linkButton2.performClick();
        // The started intent wraps the share as its EXTRA_INTENT: an ACTION_SEND whose stream ends
        // with app_logo.jpg.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("app_logo.jpg"));

        fragment.binding.linkButton3.performClick();
        // The third link must open exactly this web address.
        assertEquals("https://www.facebook.com/seismoapp", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
