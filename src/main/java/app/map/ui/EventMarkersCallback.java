/*
 * Redraws the map's event markers each time MapFragment's event list arrives. The previous markers
 * are removed, the new list is stored in the fragment's detailOrigin, and each event gets a marker
 * titled with magnitude and place, with origin time, time ago and depth as its snippet. Only kind
 * 4 is handled; any other kind throws.
 */
package app.map.ui;

import android.content.res.Resources;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.BuildConfig;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.ui.map.MapFragment;

/**
 * Observers of a fragment's data; kind picks the work. 4: MapFragment's event list, one marker per
 * event (the event is its tag), replacing the markers of the previous list.
 */
public final class EventMarkersCallback extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public EventMarkersCallback(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 4: {
                MapFragment fragment = (MapFragment) target;
                List events = (List) value;
                GoogleMap googleMap = fragment.googleMap;
                // Markers are null before the first list arrives; removing the old ones first
                // keeps events from being drawn twice.
                if (fragment.markers != null) {
                    for (Object marker : fragment.markers) {
                        ((Marker) marker).remove();
                    }
                }
                fragment.markers = new ArrayList();
                fragment.detailOrigin = events;
                // Miles for the countries that do not use the metric system, as the detail's markers
                String country = Resources.getSystem().getConfiguration().getLocales().get(0).getCountry();
                // The country comes from the system configuration, not the app's locale; for LR,
                // MM and US the depth is shown in miles.
                boolean miles = country.equals("LR") || country.equals("MM") || country.equals("US");
                for (Object item : events) {
                    SeismicEvent event = (SeismicEvent) item;
                    // A depth of 12.0 shows as " 12.0km", or " 7.5mi" in miles (12.0 × 0.621371 ≈
                    // 7.46); a null, zero or negative depth adds nothing.
                    String depthText = event.getDepth() != null && event.getDepth() > 0.0f
                            ? (miles ? String.format(Locale.US, " %.1fmi", event.getDepth() * 0.621371f)
                                    : String.format(Locale.US, " %.1fkm", event.getDepth())) : "";
                    // The title reads like "4.2 - place", with one decimal in US format; ot_epoch
                    // is in seconds, so it is multiplied by 1000 for Date.
                    Marker marker = googleMap.addMarker(new MarkerOptions()
                            .position(new LatLng(event.getLat(), event.getLon()))
                            .title(String.format(Locale.US, "%.1f", event.getMa()) + " - " + event.getP())
                            .snippet(BuildConfig.formatOriginTime(event.getOt_epoch())
                                    + " (" + BuildConfig.timeAgo(new Date(event.getOt_epoch() * 1000)) + ")" + depthText)
                            .icon(BuildConfig.markerIcon(event, fragment.requireContext())));
                    // A null marker is skipped, so markers holds only markers placed on the map,
                    // each tagged with its event.
                    if (marker != null) {
                        marker.setTag(event);
                        fragment.markers.add(marker);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
