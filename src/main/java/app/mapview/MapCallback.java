package app.mapview;

import com.google.android.gms.maps.GoogleMap;

/** A map's info window adapter (app.eventdetail.FragmentHolder). */
public interface MapCallback extends GoogleMap.InfoWindowAdapter {
}
