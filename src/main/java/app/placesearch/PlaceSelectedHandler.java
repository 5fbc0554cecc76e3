/*
 * Runs when the user taps a prediction row: it logs the selection, shows the progress bar and asks
 * the Places client for that place's coordinates. Success is routed on the main thread through
 * CallbackDispatcher to PlaceFetchCallback, which applies the filter. Failure goes to
 * FetchErrorHandler in mode 1, which logs the error and leaves the screen.
 */
package app.placesearch;

import kotlin.collections.CollectionsKt;
import android.util.Log;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import kotlin.jvm.internal.Lambda;
import app.map.CallbackDispatcher;
import config.LibraryConfig;
import databinding.FragmentPlaceSearchBinding;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import places.PlaceResultItem;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Called with the prediction item selected in the RecyclerView.
 * Fetches the full place details (lat/lng) from the Places API,
 * then applies the filter via {@link PlaceFetchCallback}.
 */
public final class PlaceSelectedHandler extends Lambda implements Function1 {

    public final PlaceSearchFragment fragment;

    public PlaceSelectedHandler(PlaceSearchFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The adapter passes a PlaceResultItem; a null argument makes the check below throw.
        PlaceResultItem selectedItem = (PlaceResultItem) obj;
        Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
        PlaceSearchFragment placeSearchFragment = fragment;
        // Logs under a fixed tag instead of the fragment's logTag.
        String logTag = "PlaceResultsAdapter";
        StringBuilder sb = new StringBuilder("selected item: ");
        sb.append(selectedItem);
        String msg = sb.toString();
        if (!LibraryConfig.debug) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, msg == null ? "(null)" : msg);
        }
        // Requires the fragment's view to exist, because a tap handled after onDestroyView finds
        // binding null and the check throws.
        FragmentPlaceSearchBinding fragmentPlaceSearchBinding = placeSearchFragment.binding;
        // Visibility 0 is View.VISIBLE, so the progress bar shows while the fetch is in flight.
        Intrinsics.checkNotNull(fragmentPlaceSearchBinding);
        ((LinearProgressIndicator) fragmentPlaceSearchBinding.linearProgressIndicator).setVisibility(0);
        // Only LAT_LNG is requested, so the returned Place carries coordinates and
        // PlaceFetchCallback reads nothing else from it.
        FetchPlaceRequest newInstance = FetchPlaceRequest.newInstance(selectedItem.placeId, CollectionsKt.listOf(Place.Field.LAT_LNG));
        PlacesClient placesClient = placeSearchFragment.placesClient;
        if (placesClient != null) {
            Task task = placesClient.fetchPlace(newInstance);
            CallbackDispatcher successListener = new CallbackDispatcher(new PlaceFetchCallback(placeSearchFragment, selectedItem), 6);
            Task pendingTask = task;
            pendingTask.getClass();
            // Both listeners attach to the same task. The success listener runs on the main-thread
            // executor, and addOnFailureListener without an executor also runs on the main thread.
            pendingTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);
            pendingTask.addOnFailureListener(new FetchErrorHandler(placeSearchFragment, 1));
            return Unit.INSTANCE;
        }
        // Reached only if onCreate never assigned placesClient.
        Intrinsics.throwUninitializedPropertyAccessException("placesClient");
        throw null;
    }
}
