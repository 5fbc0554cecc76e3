// Stand-in for Play's in-app review (the Play Store is not here): a Robolectric shadow of
// ReviewManagerFactory, listed in robolectric.properties so every run has it. create() hands out
// Play review's own test double, FakeReviewManager (in the served review AAR), counting the review
// flows requested through it.
package standin.review;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ReviewManagerFactory.class, isInAndroidSdk = false)
public final class PlayReview {
    private static final AtomicInteger requests = new AtomicInteger();

    /** Review flows requested so far. */
    public static int requestCount() {
        return requests.get();
    }

    @Implementation
    protected static ReviewManager create(Context context) {
        return new FakeReviewManager(context) {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                // Counts each requested flow before the fake answers; managers from Play's real
                // factory keep no such count.
                requests.incrementAndGet();
                return super.requestReviewFlow();
            }
        };
    }
}
