// Part of the stand-in Google Maps renderer (see StandInMaps): one marker as the app made it, and its
// info window, the renderer's side of com.google.android.gms.maps.model.Marker (IMarkerDelegate,
// obfuscated zzah).
package standin.maps;

import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.internal.zzi;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MapMarker {
    final StandInMap map;
    final zzah delegate;
    private final MarkerOptions options;
    private Object tag;
    private View infoWindow;

    MapMarker(StandInMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
        delegate = StandInMaps.delegate(zzah.class, this::call);
    }

    private Object call(String n, Object[] a) {
        switch (n) {
            case "zzi": return ObjectWrapper.wrap(tag);
            case "zzj": return options.getPosition();
            case "zzl": return options.getSnippet();
            case "zzm": return options.getTitle();
            case "zzo": map.markers.remove(this); return null;
            case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
            case "zzD": showInfoWindow(); return null;
            default: return StandInMaps.UNKNOWN;
        }
    }

    /** The delegate behind BitmapDescriptorFactory: the app's markers use fromBitmap (zzg), whose descriptor wraps the bitmap. */
    public static com.google.android.gms.internal.maps.zzi icons() {
        return StandInMaps.delegate(com.google.android.gms.internal.maps.zzi.class,
                (n, a) -> n.equals("zzg") ? ObjectWrapper.wrap(a[0]) : StandInMaps.UNKNOWN);
    }

    /** As the renderer does: the app's InfoWindowAdapter gives the window, else its contents. */
    void showInfoWindow() {
        zzi adapter = (zzi) map.props.get("InfoWindowAdapter");
        // Without an InfoWindowAdapter no window is made here, while Google Maps draws its default
        // window from the title and snippet.
        if (adapter == null || !map.markers.contains(this)) return;
        for (MapMarker other : map.markers) other.infoWindow = null;
        StandInMaps.remote(() -> {
            infoWindow = (View) ObjectWrapper.unwrap(adapter.zzc(delegate));
            if (infoWindow == null) infoWindow = (View) ObjectWrapper.unwrap(adapter.zzb(delegate));
        });
    }

    // ---- for tests ----

    public LatLng position() { return options.getPosition(); }

    public String title() { return options.getTitle(); }

    public String snippet() { return options.getSnippet(); }

    public Object tag() { return tag; }

    /** The info window's view (from the app's InfoWindowAdapter), or null. */
    public View infoWindow() { return infoWindow; }
}
