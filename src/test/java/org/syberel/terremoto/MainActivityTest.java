package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import app.map.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.syberel.quakeserver.QuakeServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startRegistersOnceUntilSomethingChanges() throws Exception {
        QuakeServer server = AppRun.server();
        int before = server.requestCount("/quakeapi/v3/u/register");
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idleUntil(() -> first.fcmToken != null && first.fcmToken.equals(AppPrefs.getSavedOnServerDeviceToken()));
        assertEquals(before + 1, server.requestCount("/quakeapi/v3/u/register"));
        assertNotNull(server.registration(AppPrefs.getUdid()));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.idleUntil(() -> second.fcmToken != null);
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(before + 1, server.requestCount("/quakeapi/v3/u/register"));
    }

    @Test
    public void deniedNotificationPermissionStoresDisabledApns() throws Exception {
        AppRun.server();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(AppPrefs.isDisabledApns());
    }
}
