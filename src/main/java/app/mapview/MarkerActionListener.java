package app.mapview;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * The detail map's camera-idle listener and snapshot callback (app.eventdetail.ShareSnapshotCallback),
 * which can also fit a marker's info window on screen.
 */
public interface MarkerActionListener extends GoogleMap.OnCameraIdleListener, GoogleMap.SnapshotReadyCallback {
    /**
     * Moves the camera so that the marker's info window fits on screen.
     */
    void centerOnMarker(Marker marker);
}
