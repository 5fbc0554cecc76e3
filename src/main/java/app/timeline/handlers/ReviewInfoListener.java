/*
 * Receives the result of a review info request. When the request succeeded and the fragment still
 * has an activity, it launches the review flow with that info and passes the flow's completion to
 * ReviewFlowListener.
 */
package app.timeline.handlers;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import org.syberel.terremoto.ui.timeline.ItalyFragment;

/** With the review info it launches the review flow, whose end ReviewFlowListener records. */
public final class ReviewInfoListener implements OnCompleteListener<ReviewInfo> {
    public final ItalyFragment fragment;
    public final ReviewManager reviewManager;

    public ReviewInfoListener(ItalyFragment fragment, ReviewManager reviewManager) {
        this.fragment = fragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        FragmentActivity activity = this.fragment.getActivity();
        // A failed request or a detached fragment skips the flow without notice; getResult is read
        // only after success is checked, since on a failed task it throws.
        if (task.isSuccessful() && activity != null) {
            this.reviewManager.launchReviewFlow(activity, task.getResult()).addOnCompleteListener(new ReviewFlowListener(this.fragment));
        }
    }
}
