package app.eventdetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

import org.syberel.terremoto.R;

import app.mapview.MapCallback;

public final class FragmentHolder implements MapCallback {
    /**
     * Stored with the fragment for a MapCallback; only held here.
     */
    public final int requestCode;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment, int i) {
        this.requestCode = i;
        this.fragment = fragment;
    }

    /** The marker's title and snippet in the infowindow layout (the detail's and the map's alike). */
    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.infowindow, null);
        ((TextView) view.findViewById(R.id.title)).setText(marker.getTitle());
        ((TextView) view.findViewById(R.id.snippet)).setText(marker.getSnippet());
        return view;
    }

    /** No contents: getInfoWindow supplies the whole window. */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
