package app.listeners;

import android.text.Editable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import app.map.CallbackDispatcher;
import app.placesearch.FetchErrorHandler;
import app.placesearch.PlaceSearchFragment;
import app.placesearch.PredictionsUpdater;
import org.syberel.terremoto.ui.map.MapFragment;

/**
 * Runnables posted to the main thread; kind picks the work. 18: after the map's layers popup is
 * dismissed, its button takes taps again (as kind 0 of PopupDismissListener does for the list's
 * filter button). 19: the place search's delayed query.
 */
public final class PostedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public PostedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 19: {
                // Sends what the search field holds, in the session opened by the first query.
                PlaceSearchFragment fragment = (PlaceSearchFragment) target;
                // The view may be gone by the time the delayed query runs, and then nothing is
                // sent.
                if (fragment.binding == null) {
                    return;
                }
                Editable text = fragment.binding.searchField.getText();
                // A null text is sent as an empty query.
                String query = text == null ? "" : text.toString();
                // The token is kept on the fragment so that later queries share one autocomplete
                // session until it is cleared.
                if (fragment.sessionToken == null) {
                    fragment.sessionToken = AutocompleteSessionToken.newInstance();
                }
                FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                        .setSessionToken(fragment.sessionToken)
                        .setQuery(query)
                        .build();
                PlacesClient placesClient = fragment.placesClient;
                // Success goes through CallbackDispatcher kind 5 to PredictionsUpdater kind 2, and
                // failure goes to FetchErrorHandler kind 0.
                placesClient.findAutocompletePredictions(request)
                        .addOnSuccessListener(new CallbackDispatcher(new PredictionsUpdater(fragment, 2), 5))
                        .addOnFailureListener(new FetchErrorHandler(fragment, 0));
                return;
            }
            case 18: {
                MapFragment fragment = (MapFragment) target;
                if (fragment.binding != null) {
                    // Once the fragment's view is gone there is no button left to re-enable.
                    fragment.binding.fabLayers.setEnabled(true);
                }
                return;
            }
            default:
                // Only kinds 18 and 19 are handled; any other kind fails when run.
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
