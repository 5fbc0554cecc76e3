/*
 * Lists region events loaded through a SeismicEventViewModel shared with the host activity, in a
 * RecyclerView under a SwipeRefreshLayout. onCreateView builds the binding by hand, wires the
 * adapter and layout manager, and observes the view model's events and error-message LiveData for
 * the view's lifecycle. onViewCreated then styles the refresh spinner, adds the swipe and scroll
 * listeners and may schedule a review prompt. onResume calls refreshEvents(false), which throttles
 * to one request per minute, shows the progress bar and asks the view model for "italy-ext.json"
 * or "italy.json". binding exists only between onCreateView and onDestroyView, and the methods
 * that read it do not check it for null.
 */
package org.syberel.terremoto.ui.timeline;

import config.LibraryConfig;
import databinding.ItalyFragmentBinding;
import app.timeline.handlers.EventsResultHandler;
import app.timeline.handlers.FragmentRunnable;
import app.timeline.handlers.LoadMoreScrollListener;
import app.timeline.handlers.ReviewFlowListener;
import maps.init.MapsInitializer;
import app.map.AppPrefs;
import kotlin.reflect.KProperty;
import app.valvilio.EventListListener;
import app.valvilio.SeismicEventAdapter;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import androidx.core.content.ContextCompat;
import app.map.ui.DelegatingObserver;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.syberel.quakeslib.models.SeismicEventViewModel;
import org.syberel.terremoto.R;

public final class ItalyFragment extends Fragment implements EventListListener {
    /**
     * Resolved on the first getValue from the activity's ViewModelStore and default factory, so
     * fragments hosted by the same activity share one instance. The first access needs the
     * fragment attached, since requireActivity throws otherwise.
     */
    public final ViewModelLazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SeismicEventViewModel.class), () -> requireActivity().getViewModelStore(), () -> requireActivity().getDefaultViewModelProviderFactory());
    public SeismicEventAdapter adapter;
    public ItalyFragmentBinding binding;
    public boolean useExtendedData;
    /**
     * Starts at 0, so the first non-forced refresh passes the 60000 ms check, because the current
     * time minus 0 is far above it.
     */
    public long lastRequestTime = 0;
    /**
     * A non-null value lets non-forced refreshes bypass the one-minute throttle in refreshEvents.
     */
    public String pendingEventId;
    public boolean hasPendingRefresh;
    public boolean autoRefresh = true;
    public boolean delayElapsed;
    /**
     * Filled in the static initializer with a reflection reference to the viewModel property.
     */
    public static final KProperty[] delegatedProperties;

    public final SeismicEventViewModel getViewModel() {
        return (SeismicEventViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Non-forced calls compare now with lastRequestTime. With lastRequestTime 100000 and now
     * 130000 the gap is 30000 < 60000, so with no pendingEventId the call stops the swipe spinner
     * and returns. At now 170000 the gap is 70000, the stamp becomes 170000 and the load goes
     * ahead. Forced calls skip the check and leave lastRequestTime unchanged. Either path
     * dereferences binding, so it must run while the view exists.
     */
    public final void refreshEvents(boolean forceRefresh) {
        if (!forceRefresh) {
            long now = System.currentTimeMillis();
            // Skip non-forced refreshes within a minute of the last request unless one is pending
            if (now - this.lastRequestTime < 60000L && this.pendingEventId == null) {
                final String LOG_TAG = this.getLogTag();
                final String msg = "refresh skipped, lastRequestTime = " + this.lastRequestTime;
                // The debug log is written only after LibraryConfig is initialized. Before that, a
                // null LibraryConfig.config raises IllegalStateException, and a non-null one drops
                // the message without logging.
                if (!LibraryConfig.initialized) {
                    if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                } else {
                    Log.d(LOG_TAG, msg == null ? "(null)" : msg);
                }
                // Clears the swipe spinner so a skipped request does not leave it spinning.
                ItalyFragmentBinding binding = this.binding;
                ((SwipeRefreshLayout)binding.swipeRefreshLayout).setRefreshing(false);
                return;
            }
            // Only non-forced requests move the stamp, so a forced refresh does not restart the
            // one-minute window.
            this.lastRequestTime = now;
        }
        ItalyFragmentBinding binding2 = this.binding;
        LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator)binding2.linearProgressIndicator;
        // 0 is View.VISIBLE; nothing in this method hides the bar again.
        linearProgressIndicator.setVisibility(0);
        SeismicEventViewModel viewModel = this.getViewModel();
        final ItalyFragment self = this;
        // useExtendedData selects which JSON resource name is passed to the view model.
        final String resource = this.useExtendedData ? "italy-ext.json" : "italy.json";
        final EventsResultHandler handler = new EventsResultHandler(self, 0);
        // The request goes through the shared view model. The EventsResultHandler built with this
        // fragment and 0 is passed along as the callback, separate from the LiveData observers
        // added in onCreateView.
        viewModel.getEvents(resource, handler);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_italy, container, false);
        // missingId follows the view being looked up, so the exception at the end names the first
        // one absent. For example, if the progress bar is found but the RecyclerView is not, it
        // holds seismicEventsRecyclerView.
        int missingId = R.id.linearProgressIndicator;
        LinearProgressIndicator progressIndicator = (LinearProgressIndicator)MapsInitializer.findChildViewById(rootView, R.id.linearProgressIndicator);
        if (progressIndicator != null) {
            missingId = R.id.seismicEventsRecyclerView;
            RecyclerView eventsView = (RecyclerView)MapsInitializer.findChildViewById(rootView, R.id.seismicEventsRecyclerView);
            if (eventsView != null) {
                missingId = R.id.swipe_refresh_layout;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)MapsInitializer.findChildViewById(rootView, R.id.swipe_refresh_layout);
                if (refreshLayout != null) {
                    ConstraintLayout root = (ConstraintLayout)rootView;
                    // All three children are checked non-null above before the binding is stored,
                    // so later reads of its fields get real views.
                    ItalyFragmentBinding newBinding = new ItalyFragmentBinding();
                    newBinding.root = root;
                    newBinding.linearProgressIndicator = progressIndicator;
                    newBinding.seismicEventsRecyclerView = eventsView;
                    newBinding.swipeRefreshLayout = refreshLayout;
                    this.binding = newBinding;
                    Context context = this.requireContext();
                    // The adapter gets this fragment as its EventListListener, which gives it
                    // access to showDialogFragment.
                    this.adapter = new SeismicEventAdapter(this, context);
                    ItalyFragmentBinding view = this.binding;
                    RecyclerView recyclerView = (RecyclerView)view.seismicEventsRecyclerView;
                    this.getContext();
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    view = this.binding;
                    recyclerView = (RecyclerView)view.seismicEventsRecyclerView;
                    SeismicEventAdapter adapter = this.adapter;
                    recyclerView.setAdapter(adapter);
                    // Observers are attached to each new view, after a recreation with saved state too.
                    LiveData liveData = this.getViewModel().getEvents();
                    // Observing with the view lifecycle owner rather than the fragment ties each
                    // subscription to this view. Observers therefore stop when onDestroyView
                    // clears binding and do not pile up across recreations.
                    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
                    ItalyFragment italyFragment = this;
                    EventsResultHandler eventsResultHandler = new EventsResultHandler(italyFragment, 1);
                    liveData.observe(viewLifecycleOwner, new DelegatingObserver(eventsResultHandler, 2));
                    liveData = this.getViewModel().getErrorMessage();
                    viewLifecycleOwner = this.getViewLifecycleOwner();
                    italyFragment = this;
                    EventsResultHandler eventsResultHandler2 = new EventsResultHandler(italyFragment, 2);
                    liveData.observe(viewLifecycleOwner, new DelegatingObserver(eventsResultHandler2, 2));
                    return root;
                }
            }
        }
        // Reached when any lookup above returns null; the resource name of missingId goes into the
        // NullPointerException message.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the destroyed view hierarchy be collected. Any later
        // refreshEvents or onViewCreated call would then hit a null binding.
        this.binding = null;
    }

    /**
     * Returns the runtime class's simple name, e.g. "ItalyFragment", used as the Log tag in
     * refreshEvents.
     */
    public final String getLogTag() {
        Class clz = this.getClass();
        return clz.getSimpleName();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView, so binding is already set here.
        ItalyFragmentBinding binding = this.binding;
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout)binding.swipeRefreshLayout;
        // The spinner cycles through these three colours in array order.
        int[] arr = new int[3];
        Context context = this.requireContext();
        arr[0] = ContextCompat.getColor(context, R.color.colorPrimary);
        arr[1] = ContextCompat.getColor(this.requireContext(), R.color.colorAccent);
        arr[2] = ContextCompat.getColor(this.requireContext(), R.color.colorSecondary);
        swipeRefreshLayout.setColorSchemeColors(arr);
        // setSize(1) selects SwipeRefreshLayout.DEFAULT, the normal spinner size.
        binding = this.binding;
        ((SwipeRefreshLayout)binding.swipeRefreshLayout).setSize(1);
        binding = this.binding;
        // Moves the refresh spinner's end position and redraws it
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)binding.swipeRefreshLayout;
        refreshLayout.setProgressViewEndTarget(true, 130);
        // Both listeners hold a reference to this fragment. The scroll listener is added to the
        // new RecyclerView from onCreateView, so each view gets one.
        binding = this.binding;
        ((SwipeRefreshLayout)binding.swipeRefreshLayout).setOnRefreshListener(new ReviewFlowListener(this));
        binding = this.binding;
        ((RecyclerView)binding.seismicEventsRecyclerView).addOnScrollListener(new LoadMoreScrollListener(this));
        // Offer the review prompt once, a few seconds after the view appears
        if (AppPrefs.getTrcKey() > 5) {
            SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
            if (!sharedPreferences.getBoolean("REVIEW_PROMPTED_KEY_v1", false)) {
                Handler localHandler = new Handler(Looper.getMainLooper());
                localHandler.postDelayed(new FragmentRunnable(this, 0), 3000L);
            }
        }
    }

    /** Shows a row's dialog (SeiEveDialogFragment) over the list. */
    @Override
    public final void showDialogFragment(DialogFragment dialogFragment, String tag) {
        // The child fragment manager hosts the dialog, so it is tied to this fragment rather than
        // to the activity.
        dialogFragment.show(this.getChildFragmentManager(), tag);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Each resume asks for a non-forced refresh, so coming back within 60 seconds of the last
        // request does not start a new load.
        this.refreshEvents(false);
    }

    static {
        // Holds one reference, to the viewModel property with its JVM getter signature, matching
        // viewModel$delegate.
        final KProperty[] arr = new KProperty[1];
        final KProperty property = new PropertyReference1Impl(ItalyFragment.class, "viewModel", "getViewModel()Lorg/syberel/quakeslib/models/SeismicEventViewModel;", 0);
        arr[0] = property;
        delegatedProperties = arr;
    }
}
