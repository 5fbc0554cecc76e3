/*
 * Success callback for the fetchPlace task that PlaceSelectedHandler starts. It takes the fetched
 * coordinates of the chosen prediction and installs them as the earthquake filter through
 * QuakeService. It passes a PredictionsUpdater in mode 3 as the completion callback, which
 * dismisses the search screen.
 */
package app.placesearch;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;

import kotlin.jvm.internal.Lambda;
import app.map.QuakeService;
import config.LibraryConfig;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import places.PlaceResultItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for a successful {@code fetchPlace()} task.
 * Logs the coordinates and applies a filter for the selected place through QuakeService.
 */
public final class PlaceFetchCallback extends Lambda implements Function1 {

    public final PlaceSearchFragment fragment;
    /**
     * The result row the user tapped; its placeName labels the filter.
     */
    public final PlaceResultItem prediction;

    public PlaceFetchCallback(PlaceSearchFragment fragment, PlaceResultItem prediction) {
        super(1);
        this.fragment = fragment;
        this.prediction = prediction;
    }

    @Override
    public final Object invoke(Object obj) {
        FetchPlaceResponse response = (FetchPlaceResponse) obj;
        Intrinsics.checkNotNullParameter(response, "response");
        Place place = response.getPlace();
        // The request asked only for LAT_LNG, so the coordinates are the one field this callback
        // can rely on.
        LatLng latLng = place.getLatLng();
        String logTag = fragment.logTag();
        StringBuilder sb = new StringBuilder("Place found: ");
        sb.append(latLng);
        String msg = sb.toString();
        if (!LibraryConfig.debug) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, msg == null ? "(null)" : msg);
        }
        QuakeService quakeService = QuakeService.INSTANCE;
        int filterNo = fragment.filterNumber;
        // Filter number 1 gets a minimum magnitude of 3.5 and every other value gets 3.0. For
        // example, filterNumber 2 passes 3.0f and filterNumber 1 passes 3.5f.
        float mag = filterNo == 1 ? 3.5f : 3.0f;
        String str = prediction.placeName;
        Double latitude = latLng.latitude;
        Double longitude = latLng.longitude;
        // The radius is passed as 0, and the place name fills both name arguments of setFilter.
        Integer radius = 0;
        // Mode 3 falls into PredictionsUpdater's default branch, which expects a Boolean result
        // and dismisses the fragment.
        PredictionsUpdater predictionsUpdater = new PredictionsUpdater(fragment, 3);
        quakeService.getClass();
        QuakeService.setFilter(mag, filterNo, latitude, longitude, radius, str, str, predictionsUpdater);

        return Unit.INSTANCE;
    }
}
