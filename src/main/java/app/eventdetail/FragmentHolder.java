package app.eventdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.syberel.terremoto.R;

/**
 * The info window adapter of the event detail's map (request code 0) and MapFragment's (any other
 * code): both show the infowindow layout with the marker's title and snippet (InfoWindowFragmentStub's body).
 */
public final class FragmentHolder implements GoogleMap.InfoWindowAdapter {
    /**
     * Stored with the fragment for a MapCallback; only held here.
     */
    public final int requestCode;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment, int i) {
        this.requestCode = i;
        this.fragment = fragment;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View window = LayoutInflater.from(fragment.getContext()).inflate(R.layout.infowindow, null);
        ((TextView) window.findViewById(R.id.title)).setText(marker.getTitle());
        ((TextView) window.findViewById(R.id.snippet)).setText(marker.getSnippet());
        return window;
    }

    /** Never asked for: getInfoWindow gives the whole window. */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
