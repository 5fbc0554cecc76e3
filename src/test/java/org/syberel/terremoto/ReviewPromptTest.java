package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.map.AppPrefs;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.review.PlayReview;

/** The Play Store is not here: the review stand-in (stubs/host) hands out Play review's FakeReviewManager. */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    @Test
    public void reviewFlowIsAskedOnce() throws Exception {
        AppRun.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("org.syberel.terremoto_preferences", Context.MODE_PRIVATE)
                .edit().putInt("TRC_KEY", 6).commit();
        int before = PlayReview.requestCount();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(before + 1, PlayReview.requestCount());
        assertTrue(AppPrefs.sharedPreferences.getBoolean("REVIEW_PROMPTED_KEY_v1", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(before + 1, PlayReview.requestCount());
    }
}
