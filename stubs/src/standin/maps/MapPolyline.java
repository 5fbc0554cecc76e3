// Part of the stand-in Google Maps renderer (see StandInMaps): one polyline, the renderer's side of
// com.google.android.gms.maps.model.Polyline (IPolylineDelegate, obfuscated zzap).
package standin.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class MapPolyline {
    final StandInMap map;
    final zzap delegate;
    public final String id;
    List<LatLng> points;
    List<PatternItem> pattern;
    int color, jointType;
    float width, zIndex;
    boolean visible, geodesic, clickable;
    Object tag;

    MapPolyline(StandInMap map, String id, PolylineOptions o) {
        this.map = map;
        this.id = id;
        points = new ArrayList<>(o.getPoints());
        pattern = o.getPattern();
        color = o.getColor();
        jointType = o.getJointType();
        width = o.getWidth();
        zIndex = o.getZIndex();
        visible = o.isVisible();
        geodesic = o.isGeodesic();
        clickable = o.isClickable();
        delegate = StandInMaps.delegate(zzap.class, this::call);
    }

    @SuppressWarnings("unchecked")
    private Object call(String n, Object[] a) {
        switch (n) {
            case "zzd": return width;
            case "zze": return zIndex;
            case "zzf": return color;
            case "zzg": return jointType;
            case "zzh": return hashCode();
            case "zzi": return ObjectWrapper.wrap(tag);
            case "zzl": return id;
            case "zzm": return pattern;
            case "zzn": return new ArrayList<>(points);
            case "zzp": map.polylines.remove(this); break;
            case "zzq": clickable = (boolean) a[0]; return null;
            case "zzr": color = (int) a[0]; break;
            case "zzt": geodesic = (boolean) a[0]; break;
            case "zzu": jointType = (int) a[0]; break;
            case "zzv": pattern = (List<PatternItem>) a[0]; break;
            case "zzw": points = new ArrayList<>((List<LatLng>) a[0]); break;
            case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
            case "zzA": visible = (boolean) a[0]; break;
            case "zzB": width = (float) a[0]; break;
            case "zzC": zIndex = (float) a[0]; break;
            case "zzD": return a[0] == delegate;
            case "zzE": return clickable;
            case "zzF": return geodesic;
            case "zzG": return visible;
            default: return StandInMaps.UNKNOWN;
        }
        map.redraw();
        return null;
    }

    // ---- for tests and the start command ----

    public Polyline polyline() { return new Polyline(delegate); }

    public List<LatLng> points() { return new ArrayList<>(points); }

    public int color() { return color; }

    public float width() { return width; }

    public boolean visible() { return visible; }

    public boolean geodesic() { return geodesic; }

    public Object tag() { return tag; }

    public boolean removed() { return !map.polylines.contains(this); }
}
