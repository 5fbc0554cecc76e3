/*
 * Starts the server and makes App Check fail before the activity is built, then waits for the
 * activity's start to show an AlertDialog. The dialog must show the 401 status text, and no device
 * token may be recorded as saved on the server.
 */
package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.appcheck.FirebaseAppCheck;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.syberel.terremoto.AppRun;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.TestServer;

/** The start's registration (QuakeService.register) refused by the quake server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuakeServiceTest {
    @After
    public void tearDown() {
        // The failure is static state, so it is cleared here or it would reach the tests that run
        // later.
        FirebaseAppCheck.setFailure(null);
    }

    @Test
    public void failedAttestationIsRefusedWith401AndShowsTheAttestationPrompt() {
        AppRun.server();
        // Set before setup so that the activity's start already sees the failure.
        FirebaseAppCheck.setFailure(new IllegalStateException("App attestation failed"));
        Robolectric.buildActivity(MainActivity.class).setup();
        // The dialog appears asynchronously, so the test waits through TestServer.await instead of
        // asserting right after setup.
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // the HTTP status text of the 401
        assertEquals("Unauthorized", message.getText().toString());
        // A refused registration must leave the saved token unset.
        assertNull(AppPrefs.getSavedOnServerDeviceToken());
    }
}
