package app.timeline.handlers;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

import config.LibraryConfig;
import app.valvilio.SeismicEventAdapter;

import com.google.android.gms.common.api.Status;

import e3.m_2;
import e3.t_2;

import g2.k_2;

import java.util.HashMap;
import java.util.Locale;

import org.syberel.terremoto.ui.timeline.ItalyFragment;

import q4.f_2;
import q4.i_2;

import s1.l_2;

import location.g_2;

/**
 * Runnables posted by ItalyFragment; {@link #action} selects which one runs.
 */
public final class FragmentRunnable implements Runnable {

    public final int action;
    public final ItalyFragment fragment;

    public FragmentRunnable(ItalyFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Action 0 requests the review flow, 1 marks the delay as elapsed, and any other value
        // loads more data.
        switch (this.action) {
            case 0:
                // Requests the in-app review flow
                Fragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context requireContext = fragment.requireContext();
                // The application context is preferred, falling back to the fragment's context
                // when it is null.
                Context applicationContext = requireContext.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = requireContext;
                }
                Object[] requestArgs = new Object[1];
                p4.e_2 reviewService = new p4.e_2(applicationContext);
                g_2 reviewManager = new g_2(reviewService);
                p4.e_2 service = (p4.e_2) reviewManager.f;
                f_2 logger = p4.e_2.c;
                requestArgs[0] = service.b;
                logger.a("requestInAppReview (%s)", requestArgs);
                t_2 task;
                // With no service connection the task is created already failed, carrying error
                // code -1 and its name when one is known.
                if (service.a == null) {
                    Object[] objArr = new Object[0];
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", f_2.b(logger.b, "Play Store app is either not installed or not the official version", objArr));
                    }
                    Locale locale = Locale.getDefault();
                    Object[] errorArgs = new Object[2];
                    errorArgs[0] = -1;
                    HashMap errorNames = r4.a_2.a;
                    Integer errorCode = -1;
                    // If -1 has no entry in the error-name map, the message ends with an empty
                    // description.
                    errorArgs[1] = !errorNames.containsKey(errorCode) ? ""
                            : (String) errorNames.get(errorCode)
                            + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                            + (String) r4.a_2.b.get(errorCode) + ")";
                    String message = String.format(locale, "Review Error(%d): %s", errorArgs);
                    Status status = new Status(-1, message);
                    task = l_2.r(new k_2(status));
                } else {
                    m_2 taskSource = new m_2();
                    q4.l_2 connection = service.a;
                    i_2 reviewRequest = new i_2(service, taskSource, taskSource, 2);
                    // The task source is registered under the connection lock before connecting,
                    // so completion can remove it again.
                    synchronized (connection.f) {
                        connection.e.add(taskSource);
                        taskSource.a.a(new g_2(9, connection, taskSource));
                    }
                    synchronized (connection.f) {
                        // The counter counts callers; any value above zero before incrementing
                        // means the connection already exists.
                        if (connection.k.getAndIncrement() > 0) {
                            f_2 connectionLogger = connection.b;
                            Object[] objArr3 = new Object[0];
                            connectionLogger.getClass();
                            if (Log.isLoggable("PlayCore", 3)) {
                                Log.d("PlayCore", f_2.b(connectionLogger.b, "Already connected to the service.", objArr3));
                            }
                        }
                    }
                    // The request is posted to the connection's handler rather than run on the
                    // calling thread.
                    connection.a().post(new i_2(connection, taskSource, reviewRequest, 0));
                    task = taskSource.a;
                }
                Intrinsics.checkNotNullExpressionValue(task, "requestReviewFlow(...)");
                // The listener added here runs once the review-flow task finishes, with the
                // fragment and manager it needs.
                task.a(new androidx.fragment.app.f_2(5, fragment, reviewManager));
                return;
            case 1:
                ItalyFragment italyFragment = this.fragment;
                Intrinsics.checkNotNullParameter(italyFragment, "this$0");
                // Only sets the flag; nothing else is done at the moment the delay ends.
                italyFragment.delayElapsed = true;
                return;
            default:
                ItalyFragment italyFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(italyFragment2, "this$0");
                SeismicEventAdapter seismicEventAdapter = italyFragment2.adapter;
                if (seismicEventAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Loading is shown before the request so the list displays its loading state at
                // once.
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
                // Set before loadData so the result handler opens a pending event even when the
                // loaded list is empty.
                italyFragment2.extendedDataRequested = true;
                SeismicEventAdapter seismicEventAdapter2 = italyFragment2.adapter;
                if (seismicEventAdapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                seismicEventAdapter2.setLoading(true);
                italyFragment2.loadData(true);
                return;
        }
    }
}
