// Part of the stand-in Google Maps renderer (see StandInMaps): one marker and its info window, the
// renderer's side of com.google.android.gms.maps.model.Marker (IMarkerDelegate, obfuscated zzah).
package standin.maps;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.maps.internal.zzaf;
import com.google.android.gms.maps.internal.zzi;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MapMarker {
    final StandInMap map;
    final zzah delegate;
    public final String id;
    LatLng position;
    String title, snippet;
    Object tag;
    MarkerIcon icon;
    boolean visible, draggable, flat;
    float alpha, rotation, zIndex, anchorU, anchorV, infoAnchorU, infoAnchorV;
    View infoWindow;

    MapMarker(StandInMap map, String id, MarkerOptions o) {
        this.map = map;
        this.id = id;
        position = o.getPosition();
        title = o.getTitle();
        snippet = o.getSnippet();
        icon = MarkerIcon.of(o.getIcon());
        visible = o.isVisible();
        draggable = o.isDraggable();
        flat = o.isFlat();
        alpha = o.getAlpha();
        rotation = o.getRotation();
        zIndex = o.getZIndex();
        anchorU = o.getAnchorU();
        anchorV = o.getAnchorV();
        infoAnchorU = o.getInfoWindowAnchorU();
        infoAnchorV = o.getInfoWindowAnchorV();
        delegate = StandInMaps.delegate(zzah.class, this::call);
    }

    private Object call(String n, Object[] a) {
        switch (n) {
            case "zzd": return alpha;
            case "zze": return rotation;
            case "zzf": return zIndex;
            case "zzg": return hashCode();
            case "zzi": return ObjectWrapper.wrap(tag);
            case "zzj": return position;
            case "zzk": return id;
            case "zzl": return snippet;
            case "zzm": return title;
            case "zzn": hideInfoWindow(); return null;
            case "zzo": remove(); return null;
            case "zzp": alpha = (float) a[0]; break;
            case "zzq": anchorU = (float) a[0]; anchorV = (float) a[1]; break;
            case "zzr": draggable = (boolean) a[0]; return null;
            case "zzs": flat = (boolean) a[0]; break;
            case "zzt": icon = MarkerIcon.of(a[0]); break;
            case "zzv": infoAnchorU = (float) a[0]; infoAnchorV = (float) a[1]; break;
            case "zzw": position = (LatLng) a[0]; break;
            case "zzx": rotation = (float) a[0]; break;
            case "zzy": snippet = (String) a[0]; return null;
            case "zzz": tag = ObjectWrapper.unwrap((IObjectWrapper) a[0]); return null;
            case "zzA": title = (String) a[0]; return null;
            case "zzB": visible = (boolean) a[0]; if (!visible) hideInfoWindow(); break;
            case "zzC": zIndex = (float) a[0]; break;
            case "zzD": showInfoWindow(); return null;
            case "zzE": return a[0] == delegate;
            case "zzF": return draggable;
            case "zzG": return flat;
            case "zzH": return infoWindow != null;
            case "zzI": return visible;
            default: return StandInMaps.UNKNOWN;
        }
        map.redraw();
        return null;
    }

    /** As the renderer does: the adapter's window, else its contents in a frame, else title and snippet. */
    void showInfoWindow() {
        if (!map.markers.contains(this)) return;
        for (MapMarker other : map.markers) if (other != this) other.hideInfoWindow();
        zzi adapter = (zzi) map.props.get("InfoWindowAdapter");
        View[] window = new View[1];
        if (adapter != null) StandInMaps.remote(() -> {
            window[0] = (View) ObjectWrapper.unwrap(adapter.zzc(delegate));
            if (window[0] == null) window[0] = frame((View) ObjectWrapper.unwrap(adapter.zzb(delegate)));
        });
        if (window[0] == null) {
            if (title == null) return; // no title: the renderer shows no window
            TextView t = new TextView(map.context), s = new TextView(map.context);
            t.setText(title);
            s.setText(snippet);
            window[0] = frame(t);
            if (snippet != null) ((LinearLayout) window[0]).addView(s);
        }
        window[0].measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        window[0].layout(0, 0, window[0].getMeasuredWidth(), window[0].getMeasuredHeight());
        infoWindow = window[0];
        map.redraw();
    }

    private View frame(View contents) {
        if (contents == null) return null;
        LinearLayout frame = new LinearLayout(map.context);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.setBackgroundColor(0xFFFFFFFF);
        frame.addView(contents);
        return frame;
    }

    void hideInfoWindow() {
        if (infoWindow == null) return;
        infoWindow = null;
        zzaf closed = (zzaf) map.props.get("OnInfoWindowCloseListener");
        if (closed != null) StandInMaps.remote(() -> closed.zzb(delegate));
        map.redraw();
    }

    void remove() {
        hideInfoWindow();
        map.markers.remove(this);
        map.redraw();
    }

    // ---- for tests and the start command ----

    /** The public Marker over this marker, as the map's listeners receive it. */
    public Marker marker() { return new Marker(delegate); }

    public LatLng position() { return position; }

    public String title() { return title; }

    public String snippet() { return snippet; }

    public Object tag() { return tag; }

    public MarkerIcon icon() { return icon; }

    public Bitmap iconBitmap() { return icon.bitmap(map.context); }

    public boolean visible() { return visible; }

    public float alpha() { return alpha; }

    public float zIndex() { return zIndex; }

    public boolean infoWindowShown() { return infoWindow != null; }

    /** The info window's view (from the app's InfoWindowAdapter or the default one), or null. */
    public View infoWindow() { return infoWindow; }

    public boolean removed() { return !map.markers.contains(this); }
}
