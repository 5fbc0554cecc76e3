package app.eventdetail;

import android.graphics.Point;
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

    @Override
    public void onCameraMove() {
        Point screenPoint = fragment.googleMap.getProjection().toScreenLocation(marker.getPosition());
        pulse.setX(screenPoint.x - (pulse.getWidth() / 2));
        pulse.setY((screenPoint.y - (pulse.getHeight() / 2)) - yOffset);
    }
}
