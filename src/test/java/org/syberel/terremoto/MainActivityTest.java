/*
 * Robolectric tests of MainActivity's start-up work against the shared TestServer. They cover
 * device registration, answers to permission requests, location caching and the map's my-location
 * button, opening an event's detail from an e_id extra or a new intent, the review prompt, and the
 * back key. Results that depend on the server are waited for with TestServer.await, and posted UI
 * work is run by idling the main looper. Counts from the server, FusedLocation and PlayReview are
 * compared with the values read before each action, since those objects keep counting across
 * tests.
 */
package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.map.AppPrefs;
import app.timeline.handlers.EventWsResultHandler;
import app.util.BuildConfig;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.terremoto.ui.settings.SettingsFragment;

import standin.location.FusedLocation;
import standin.maps.StandInMaps;
import standin.review.PlayReview;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersOnceUntilSomethingChanges() throws Exception {
        QuakeServer server = AppRun.server();
        // The register count is read before the first start, so the test holds whatever
        // registrations earlier tests made.
        int before = server.requestCount("/quakeapi/v3/u/register");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registration counts as done once the token the activity holds equals the token stored as
        // saved on the server.
        assertTrue(TestServer.await(() -> first.fcmToken != null && first.fcmToken.equals(AppPrefs.getSavedOnServerDeviceToken())));
        assertEquals(before + 1, server.requestCount("/quakeapi/v3/u/register"));
        assertNotNull(server.registration(AppPrefs.getUdid()));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestServer.await(() -> second.fcmToken != null));
        // On the second start the token is already saved and nothing has changed. After a 200 ms
        // sleep and an idle, the register count must still be before + 1.
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, server.requestCount("/quakeapi/v3/u/register"));
    }

    @Test
    public void deniedPermissionsStoreDisabledApnsAndAskNoLocation() throws Exception {
        AppRun.server();
        BuildConfig.lastLocation = null;
        int locationRequests = FusedLocation.requestCount();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission is answered PERMISSION_DENIED, with the array sized from the
        // request, so the answer matches whatever list the activity asked for.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(AppPrefs.isDisabledApns());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After a denial, no location request may follow and no location may be cached in
        // BuildConfig.lastLocation.
        assertEquals(locationRequests, FusedLocation.requestCount());
        assertNull(BuildConfig.lastLocation);
    }

    @Test
    public void grantedLocationIsCachedFlagsEventsWithin100KmAndShowsOnTheMap() throws Exception {
        AppRun.server();
        Location norcia = new Location("fused");
        norcia.setLatitude(42.79);
        norcia.setLongitude(13.09);
        FusedLocation.setLocation(norcia);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // Only create() and start() run, followed by an idle, so the location read at start is
        // cached before resume. FusedLocation is then cleared, which shows that the list and the
        // map use the cached location rather than a new fix.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).create().start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FusedLocation.setLocation(null);
        // The list the fragment fetches on resume now has the cached location to measure from.
        MainActivity activity = started.resume().visible().get();
        assertTrue(TestServer.await(() -> activity.italyFragment.getViewModel().getFullEvents().getValue() != null));
        // The two checked events, about 35 km and about 220 km away, fall on either side of the
        // 100 km limit the test's name gives.
        List<SeismicEvent> events = activity.italyFragment.getViewModel().getFullEvents().getValue();
        assertTrue(event(events, "41230412").isNearby()); // Montereale, about 35 km
        assertFalse(event(events, "41230561").isNearby()); // Campi Flegrei, about 220 km

        // the map tab shows the my-location layer; its button brings the camera to the cached location
        AppRun.navigate(activity, R.id.navigation_map);
        assertTrue(TestServer.await(() -> !StandInMaps.maps().isEmpty() && StandInMaps.latest().myLocationEnabled()));
        activity.findViewById(R.id.fab_mylocaton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After the button tap, the camera's target latitude must be within 0.01 of the cached
        // 42.79, even though FusedLocation now returns null.
        assertEquals(42.79, StandInMaps.latest().position().target.latitude, 0.01);
    }

    private static SeismicEvent event(List<SeismicEvent> events, String eId) {
        // If no event has the id, findFirst().get() throws NoSuchElementException, which fails the
        // test.
        return events.stream().filter(e -> eId.equals(e.getE_id())).findFirst().get();
    }

    @Test
    public void eventIdInTheListOpensItsDetail() throws Exception {
        QuakeServer server = AppRun.server();
        // The event endpoint's count is read first. An id that is already in the loaded list must
        // open its detail without any further event call.
        int eventCalls = server.requestCount("/quakeapi/v3/event/");
        MainActivity activity = startWithEventId("41230412");
        assertEquals("41230412", AppRun.detailEvent(activity).getE_id());
        assertEquals(eventCalls, server.requestCount("/quakeapi/v3/event/"));
    }

    @Test
    public void eventIdOnlyOnTheServerOpensItsDetail() throws Exception {
        AppRun.server();
        // A push reaches a registered device: the first start registers it.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start below acts on an e_id like a push's, so it waits until this device has a
        // token.
        assertTrue(TestServer.await(() -> AppPrefs.getDeviceToken() != null));
        MainActivity activity = startWithEventId("41226433"); // 9 days old: not in italy.json
        assertEquals("41226433", AppRun.detailEvent(activity).getE_id());
        // The list lacks this event, so the magnitude 4.1 can only come from the server's answer
        // for the id.
        assertEquals(4.1f, AppRun.detailEvent(activity).getMa(), 1e-6);
    }

    @Test
    public void eventAnswerAfterTheListWasLeftOpensNothing() {
        MainActivity activity = AppRun.start();
        AppRun.navigate(activity, R.id.navigation_settings);
        // event/{id}'s answer (none found) reaching the list once its view is gone
        new EventWsResultHandler(activity.italyFragment).invoke(null);
        // The handler is given a null answer after the list's view is gone, and it must not open
        // any detail screen.
        assertNull(AppRun.detailEvent(activity));
    }

    /**
     * Starts MainActivity with an e_id extra, as the notification intents in
     * MyFirebaseMessagingServiceTest do, then waits until a detail screen is shown.
     */
    private static MainActivity startWithEventId(String eId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("e_id", eId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(TestServer.await(() -> AppRun.detailEvent(activity) != null));
        return activity;
    }

    @Test
    public void sixthStartAsksForTheReviewOnce() throws Exception {
        AppRun.server();
        int before = PlayReview.requestCount();
        // Over seven starts, the review request count stays the same for starts 1 to 5, rises by
        // one at start 6 and stays there at start 7. The REVIEW_PROMPTED_KEY_v1 flag is true from
        // start 6 on.
        for (int start = 1; start <= 7; start++) {
            Robolectric.buildActivity(MainActivity.class).setup();
            // Four seconds of main-looper time run after each start, so any delayed review request
            // has run before the count is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(before + (start >= 6 ? 1 : 0), PlayReview.requestCount());
            assertEquals(start >= 6, AppPrefs.sharedPreferences.getBoolean("REVIEW_PROMPTED_KEY_v1", false));
        }
    }

    @Test
    public void eventIdWhileSettingsShowOpensItsDetailFromTheList() throws Exception {
        AppRun.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The version text containing "(v1.0/1" confirms that the settings screen is the one on
        // show.
        assertTrue(((TextView) activity.findViewById(R.id.versionText)).getText().toString().contains("(v1.0/1"));
        // newIntent hands the e_id to the running activity. It must switch back to the list tab
        // and open the detail there.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("e_id", "41226433"));
        assertTrue(TestServer.await(() -> AppRun.detailEvent(activity) != null));
        assertEquals(R.id.navigation_list, ((BottomNavigationView) activity.findViewById(R.id.nav_view)).getSelectedItemId());
        assertEquals("41226433", AppRun.detailEvent(activity).getE_id());
    }

    @Test
    public void backKeyLeavesTheDetailAndThePlaceSearchAsUpDoes() throws Exception {
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("e_id", "41230412");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The up button becomes visible when the detail opens, so it marks the detail's arrival.
        assertTrue(TestServer.await(() -> activity.findViewById(R.id.up_button).getVisibility() == View.VISIBLE));
        pressBack(activity);
        // Back must close the detail, bring back the bottom bar and magnitude filter, and hide the
        // up button.
        assertNull(activity.eventDetailFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.up_button).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.magfilter_button).getVisibility());

        activity.findViewById(R.id.navigation_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.filter2PlaceButton).performClick();
        // The 200 ms idle lets the place search open, and the up button then shows for the search
        // as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.up_button).getVisibility());
        pressBack(activity);
        assertNull(activity.placeSearchFragment);
        // Back from the search must return to the settings tab it was opened from, not to the
        // list.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main) instanceof SettingsFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.up_button).getVisibility());
    }

    /** The device's back key, down and up. */
    private static void pressBack(MainActivity activity) {
        // Key down, then key up, as a real press sends. The looper is then idled so the back
        // handling finishes before the asserts.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
