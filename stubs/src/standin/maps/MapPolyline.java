// Part of the stand-in Google Maps renderer (see StandInMaps): one polyline as the app made it, the
// renderer's side of com.google.android.gms.maps.model.Polyline (IPolylineDelegate, obfuscated zzap).
package standin.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.maps.model.PolylineOptions;

public final class MapPolyline {
    final zzap delegate;
    private final PolylineOptions options;
    private boolean visible;
    private Object tag;

    MapPolyline(StandInMap map, PolylineOptions options) {
        this.options = options;
        visible = options.isVisible();
        delegate = StandInMaps.delegate(zzap.class, (n, a) -> {
            switch (n) {
                case "zzp": map.polylines.remove(this); return null;
                case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
                case "zzA": visible = (boolean) a[0]; return null;
                case "zzG": return visible;
                default: return StandInMaps.UNKNOWN;
            }
        });
    }

    // ---- for tests ----

    public boolean visible() { return visible; }
}
