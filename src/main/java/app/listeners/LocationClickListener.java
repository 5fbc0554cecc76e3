package app.listeners;

import android.location.Location;
import android.view.View;
import app.map.QuakeService;
import app.placesearch.PlaceSearchFragment;
import app.placesearch.PredictionsUpdater;
import app.util.BuildConfig;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import org.syberel.terremoto.R;

/**
 * Click listeners; kind picks the action. 4: the map's my-location button (fab_mylocaton) moves
 * the camera to the cached location. 5: the place search's country label makes the whole of
 * Italy the filter's place (place code "|IT", no centre or radius, the filter's default magnitude)
 * and leaves the search.
 */
public final class LocationClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LocationClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                GoogleMap map = (GoogleMap) target;
                Location location = BuildConfig.lastLocation;
                // Without a cached location the tap does nothing, and no location request is made
                // here.
                if (location != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                }
                return;
            }
            case 5: {
                PlaceSearchFragment fragment = (PlaceSearchFragment) target;
                int filterNo = fragment.filterNumber;
                // Filter 1 defaults to magnitude 3.5; any other filter defaults to 3.0.
                float mag = filterNo == 1 ? 3.5f : 3.0f;
                // The three nulls leave the centre and radius unset so the filter covers all of
                // Italy, and PredictionsUpdater kind 0 receives the result.
                QuakeService.setFilter(mag, filterNo, null, null, null, "|IT", fragment.getString(R.string.Italy), new PredictionsUpdater(fragment, 0));
                return;
            }
            default:
                // Only kinds 4 and 5 are handled; any other kind fails on click.
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
