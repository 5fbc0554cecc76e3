/*
 * Serves ItalyFragment in two roles. As the SwipeRefreshLayout listener, a pull calls
 * refreshEvents(false), the normal, non-extended refresh. As a Play Tasks completion listener,
 * onComplete logs and stores true under REVIEW_PROMPTED_KEY_v1, whatever the task's outcome.
 */
package app.timeline.handlers;

import a4.h_2;

import android.content.SharedPreferences;
import android.util.Log;

import config.LibraryConfig;
import app.map.AppPrefs;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.syberel.terremoto.ui.timeline.ItalyFragment;

/** Marks the in-app review as prompted once the review flow completes. */
public final class ReviewFlowListener implements SwipeRefreshLayout.OnRefreshListener, OnCompleteListener {
    public final ItalyFragment fragment;

    public ReviewFlowListener(ItalyFragment fragment) {
        this.fragment = fragment;
    }

    /** Pull to refresh: a refresh like onResume's, once a minute at most. */
    @Override
    public final void onRefresh() {
        this.fragment.refreshEvents(false);
    }

    @Override
    public final void onComplete(Task task) {
        ItalyFragment fragment = this.fragment;
        h_2.i(fragment, "this$0");
        // The task is never inspected, so a failed review flow is recorded the same way as a
        // successful one.
        h_2.i(task, "<anonymous parameter 0>");
        String logTag = fragment.getLogTag();
        if (LibraryConfig.debugLogging) {
            Log.d(logTag, "review flow finished");
        } else if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
        // AppPrefs must have been initialized before any review flow completes, or this throws.
        if (sharedPreferences == null) {
            h_2.D("sharedPreferences");
            throw null;
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        sharedPreferences.edit().putBoolean("REVIEW_PROMPTED_KEY_v1", true).apply();
    }
}
