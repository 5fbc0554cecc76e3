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

import app.map.AppPrefs;
import app.util.BuildConfig;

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

import standin.location.FusedLocation;
import standin.maps.StandInMaps;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersOnceUntilSomethingChanges() throws Exception {
        QuakeServer server = AppRun.server();
        int before = server.requestCount("/quakeapi/v3/u/register");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestServer.await(() -> first.fcmToken != null && first.fcmToken.equals(AppPrefs.getSavedOnServerDeviceToken())));
        assertEquals(before + 1, server.requestCount("/quakeapi/v3/u/register"));
        assertNotNull(server.registration(AppPrefs.getUdid()));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(TestServer.await(() -> second.fcmToken != null));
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
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(AppPrefs.isDisabledApns());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(locationRequests, FusedLocation.requestCount());
        assertNull(BuildConfig.lastLocation);
    }

    @Test
    public void grantedLocationIsCachedFlagsEventsWithin100KmAndShowsOnTheMap() throws Exception {
        AppRun.server();
        StandInMaps.install(RuntimeEnvironment.getApplication());
        Location norcia = new Location("fused");
        norcia.setLatitude(42.79);
        norcia.setLongitude(13.09);
        FusedLocation.setLocation(norcia);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).create().start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        FusedLocation.setLocation(null);
        // The list the fragment fetches on resume now has the cached location to measure from.
        MainActivity activity = started.resume().visible().get();
        assertTrue(TestServer.await(() -> activity.italyFragment.getViewModel().getFullEvents().getValue() != null));
        List<SeismicEvent> events = activity.italyFragment.getViewModel().getFullEvents().getValue();
        assertTrue(event(events, "41230412").isNearby()); // Montereale, about 35 km
        assertFalse(event(events, "41230561").isNearby()); // Campi Flegrei, about 220 km

        // the map tab shows the my-location layer; its button brings the camera to the cached location
        AppRun.navigate(activity, R.id.navigation_map);
        assertTrue(TestServer.await(() -> !StandInMaps.maps().isEmpty() && StandInMaps.latest().myLocationEnabled()));
        activity.findViewById(R.id.fab_mylocaton).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(42.79, StandInMaps.latest().position().target.latitude, 0.01);
    }

    private static SeismicEvent event(List<SeismicEvent> events, String eId) {
        return events.stream().filter(e -> eId.equals(e.getE_id())).findFirst().get();
    }

    @Test
    public void eventIdInTheListOpensItsDetail() throws Exception {
        QuakeServer server = AppRun.server();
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
        assertTrue(TestServer.await(() -> AppPrefs.getDeviceToken() != null));
        MainActivity activity = startWithEventId("41226433"); // 9 days old: not in italy.json
        assertEquals("41226433", AppRun.detailEvent(activity).getE_id());
        assertEquals(4.1f, AppRun.detailEvent(activity).getMa(), 1e-6);
    }

    private static MainActivity startWithEventId(String eId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("e_id", eId);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertTrue(TestServer.await(() -> AppRun.detailEvent(activity) != null));
        return activity;
    }
}
