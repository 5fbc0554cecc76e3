package app.eventdetail;

import android.os.Parcel;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.syberel.terremoto.ui.EventDetailFragment;

/**
 * The detail map's info windows (FragmentHolder with request code 0) and, while the camera moves,
 * the pulse view kept on the event's marker, raised by yOffset (half the marker's height).
 */
public final class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter, GoogleMap.OnCameraMoveListener {
    public final Marker marker;
    public final EventDetailFragment fragment;
    public final View pulse;
    public final int yOffset;
    private final FragmentHolder windows;

    public InfoWindowAdapter(Marker marker, EventDetailFragment fragment, View pulse, int yOffset) {
        this.marker = marker;
        this.fragment = fragment;
        this.pulse = pulse;
        this.yOffset = yOffset;
        // Request code 0 selects the detail's info windows in FragmentHolder.
        this.windows = new FragmentHolder(fragment, 0);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return windows.getInfoWindow(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return windows.getInfoContents(marker);
    }

    /** PulseMarkerStub keeps the pulse on the marker (its code 1 reads no request). */
    @Override
    public void onCameraMove() {
        // A fresh reply parcel is obtained and recycled on every camera move, since the stub's
        // call takes one.
        Parcel reply = Parcel.obtain();
        // This runs on each camera change, so the pulse follows the marker as the map pans or
        // zooms.
        new y2.o_2(this).h(1, null, reply);
        reply.recycle();
    }
}
