/*
 * Runs one of three ItalyFragment actions, chosen by action. Action 0 starts the Play in-app
 * review request and passes its completion to ReviewInfoListener. Action 1 only sets delayElapsed.
 * Any other value switches the fragment to extended data, marks the adapter as loading and calls
 * refreshEvents(true); this is the load-more path its logs attribute to the scroll listener.
 */
package app.timeline.handlers;

import a4.h_2;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import config.LibraryConfig;
import app.valvilio.SeismicEventAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import org.syberel.terremoto.ui.timeline.ItalyFragment;

/**
 * Runnables posted by ItalyFragment; {@link #action} selects which one runs.
 */
public final class FragmentRunnable implements Runnable {

    /**
     * Selects the branch in run: 0, 1, or any other value.
     */
    public final int action;
    public final ItalyFragment fragment;

    public FragmentRunnable(ItalyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Requests the in-app review flow
                Fragment fragment = this.fragment;
                h_2.i(fragment, "this$0");
                // requireContext throws IllegalStateException if the fragment is not attached when
                // this runs.
                Context requireContext = fragment.requireContext();
                Context applicationContext = requireContext.getApplicationContext();
                // Falls back to the fragment's context when no application context is returned.
                if (applicationContext == null) {
                    applicationContext = requireContext;
                }
                ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
                Task task = reviewManager.requestReviewFlow();
                h_2.h(task, "requestReviewFlow(...)");
                // The listener receives the same ReviewManager that issued the request, together
                // with the fragment.
                task.addOnCompleteListener(new ReviewInfoListener(this.fragment, reviewManager));
                return;
            case 1:
                ItalyFragment italyFragment = this.fragment;
                h_2.i(italyFragment, "this$0");
                // This only records that the delay has passed; other code reads the flag.
                italyFragment.delayElapsed = true;
                return;
            default:
                ItalyFragment italyFragment2 = this.fragment;
                h_2.i(italyFragment2, "this$0");
                SeismicEventAdapter seismicEventAdapter = italyFragment2.adapter;
                if (seismicEventAdapter == null) {
                    h_2.D("adapter");
                    throw null;
                }
                seismicEventAdapter.setLoading(true);
                String logTag = italyFragment2.getLogTag();
                if (LibraryConfig.debugLogging) {
                    Log.d(logTag, "addOnScrollListener - invoking loadMoreData");
                } else if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
                if (LibraryConfig.debugLogging) {
                    Log.d("loadMoreData", "loading extended data");
                } else if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
                // The flag is set before refreshEvents so the fetch, and EventsResultHandler's
                // check on useExtendedData, both see extended mode.
                italyFragment2.useExtendedData = true;
                SeismicEventAdapter seismicEventAdapter2 = italyFragment2.adapter;
                if (seismicEventAdapter2 == null) {
                    h_2.D("adapter");
                    throw null;
                }
                seismicEventAdapter2.setLoading(true);
                // true requests the extended load, whereas pull to refresh passes false.
                italyFragment2.refreshEvents(true);
                return;
        }
    }
}
