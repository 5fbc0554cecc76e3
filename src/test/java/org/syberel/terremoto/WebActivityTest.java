/*
 * Opens WebActivity with a URL and a title in its intent extras and checks that the page loads in
 * a JavaScript-enabled WebView under that title. It then presses Up and checks that the activity
 * finishes with the slide-down exit animation.
 */
package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    @Test
    public void showsPageWithTitleAndUpClosesSlidingDown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("extra_url", "https://seismoapp.example/about.php")
                .putExtra("extra_title", "About");
        // By the time setup() returns, the activity has been created, started and resumed, so the
        // WebView's load and the action bar title are already in place for the asserts.
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("https://seismoapp.example/about.php", shadowOf(webView).getLastLoadedUrl());
        assertEquals("About", activity.getSupportActionBar().getTitle());

        // Hands the Up button's item id straight to the menu handler, with no toolbar tap needed.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.slide_out_down, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
