package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.map.AppPrefs;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The Play Store is not here: Play review's own FakeReviewManager answers for it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ReviewPromptTest.PlayReview.class, instrumentedPackages = "com.google.android.play.core.review")
public class ReviewPromptTest {
    @Implements(ReviewManagerFactory.class)
    public static class PlayReview {
        static int requests;

        @Implementation
        protected static ReviewManager create(Context context) {
            return new FakeReviewManager(context) {
                @Override
                public Task<ReviewInfo> requestReviewFlow() {
                    requests++;
                    return super.requestReviewFlow();
                }
            };
        }
    }

    @Test
    public void reviewFlowIsAskedOnce() throws Exception {
        AppRun.server();
        RuntimeEnvironment.getApplication().getSharedPreferences("org.syberel.terremoto_preferences", Context.MODE_PRIVATE)
                .edit().putInt("TRC_KEY", 6).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, PlayReview.requests);
        assertTrue(AppPrefs.sharedPreferences.getBoolean("REVIEW_PROMPTED_KEY_v1", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(1, PlayReview.requests);
    }
}
