package app.eventdetail;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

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

    /** The info window adapter stub's window (InfoWindowFragmentStub, code 1) for the marker. */
    @Override
    public View getInfoWindow(Marker marker) {
        return new y2.l_2(this).getInfoWindow(marker.getTitle(), marker.getSnippet());
    }

    /** No contents: getInfoWindow supplies the whole window. */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
