// Part of the stand-in Google Maps renderer (see StandInMaps): one map, made for one MapView. It keeps
// what the app gives it through the served play-services-maps (camera, map type, listeners, markers,
// polylines, tile overlays) in memory, answers the IMapViewDelegate, IGoogleMapDelegate,
// IUiSettingsDelegate and IProjectionDelegate calls the app's maps make, calls the app's listeners
// back on the main thread and asks the app's tile providers for the tiles the camera shows.
package standin.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzbw;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInMap {
    final Context context;
    final View surface;
    /** What the app set through GoogleMap, by the name after "set": MapType, OnCameraIdleListener, ... */
    final Map<String, Object> props = new HashMap<>();
    /** UiSettings, by the name after "set". */
    final Map<String, Object> ui = new HashMap<>();
    final List<MapMarker> markers = new CopyOnWriteArrayList<>();
    final List<MapPolyline> polylines = new CopyOnWriteArrayList<>();
    final List<MapTileOverlay> overlays = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IMapViewDelegate viewDelegate;
    private final IGoogleMapDelegate mapDelegate;
    private final IUiSettingsDelegate uiDelegate;
    /** The one plain colour the map area shows. */
    private static final int PLAIN_MAP = 0xFFE5E3DF;
    private CameraPosition position = new CameraPosition(new LatLng(0, 0), MapCamera.MIN_ZOOM, 0, 0);
    private boolean idlePending;
    private Runnable animation;

    public StandInMap(Context context) {
        this.context = context;
        props.put("MapType", GoogleMap.MAP_TYPE_NORMAL);
        props.put("MyLocationEnabled", false);
        surface = new View(context) {
            @Override protected void onSizeChanged(int w, int h, int oldW, int oldH) {
                for (MapTileOverlay t : overlays) t.fetch();
                loaded();
            }
        };
        surface.setBackgroundColor(PLAIN_MAP);
        viewDelegate = StandInMaps.delegate(IMapViewDelegate.class, this::onView);
        mapDelegate = StandInMaps.delegate(IGoogleMapDelegate.class, this::onMap);
        uiDelegate = StandInMaps.delegate(IUiSettingsDelegate.class, (n, a) -> {
            if (!n.startsWith("set")) return StandInMaps.UNKNOWN;
            ui.put(n.substring(3), a[0]);
            return null;
        });
        StandInMaps.LIVE.add(this);
    }

    public IMapViewDelegate viewDelegate() { return viewDelegate; }

    // ---- IMapViewDelegate ----

    private Object onView(String n, Object[] a) {
        switch (n) {
            case "getView": return ObjectWrapper.wrap(surface);
            case "getMapAsync": main.post(() -> StandInMaps.remote(() -> ((zzat) a[0]).zzb(mapDelegate))); return null;
            case "onDestroy": // nothing more reaches the app from this map
                main.removeCallbacksAndMessages(null);
                StandInMaps.LIVE.remove(this);
                return null;
            default: return StandInMaps.UNKNOWN;
        }
    }

    // ---- IGoogleMapDelegate ----

    private Object onMap(String n, Object[] a) {
        switch (n) {
            case "getCameraPosition": return position;
            case "moveCamera": move(update(a[0]), false); return null;
            case "animateCamera": move(update(a[0]), true); return null;
            case "getProjection": return projection(camera());
            case "getUiSettings": return uiDelegate;
            case "addMarker": return add(markers, new MapMarker(this, (MarkerOptions) a[0])).delegate;
            case "addPolyline": return add(polylines, new MapPolyline(this, (PolylineOptions) a[0])).delegate;
            case "addTileOverlay": return add(overlays, new MapTileOverlay(this, (TileOverlayOptions) a[0])).delegate;
            case "setOnMapLoadedCallback": props.put("OnMapLoadedCallback", a[0]); loaded(); return null;
            case "snapshot": snapshot((zzbw) a[0]); return null;
            default:
                if (n.startsWith("set") && a.length == 1) {
                    props.put(n.substring(3), a[0]);
                    return null;
                }
                return StandInMaps.UNKNOWN;
        }
    }

    private <T> T add(List<T> list, T item) {
        list.add(item);
        if (item instanceof MapTileOverlay) ((MapTileOverlay) item).fetch();
        return item;
    }

    private static MapCamera.Update update(Object wrapper) {
        return (MapCamera.Update) ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    /** The camera over the view as it is now (the screen size until the view is laid out). */
    MapCamera camera() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Before layout the screen size is used, so newLatLngBounds works here, where Google Maps
        // throws IllegalStateException on a map with no size.
        int w = surface.getWidth() > 0 ? surface.getWidth() : dm.widthPixels;
        int h = surface.getHeight() > 0 ? surface.getHeight() : dm.heightPixels;
        return new MapCamera(position, w, h, dm.density);
    }

    /** Moves the camera (an animation ends on the next main-loop turn, unless another move comes first). */
    private void move(MapCamera.Update u, boolean animate) {
        if (animation != null) main.removeCallbacks(animation);
        CameraPosition to = u.apply(camera());
        CameraPosition target = new CameraPosition(to.target, Math.max(MapCamera.MIN_ZOOM, Math.min(MapCamera.MAX_ZOOM, to.zoom)), to.tilt, to.bearing);
        Runnable done = () -> {
            animation = null;
            position = target;
            // OnCameraMoveStartedListener is never called here, unlike Google Maps, which calls it
            // before each move.
            fire("OnCameraMoveListener", l -> ((zzt) l).zzb());
            for (MapTileOverlay t : overlays) t.fetch();
            if (idlePending) return;
            idlePending = true;
            main.post(() -> {
                idlePending = false;
                fire("OnCameraIdleListener", l -> ((zzp) l).zzb());
            });
        };
        // An animation is one jump on the next main-loop turn, so OnCameraMoveListener fires once,
        // where Google Maps moves in steps and calls it on each.
        if (animate) {
            animation = done;
            main.post(done);
        } else {
            done.run();
        }
    }

    /** The map has drawn once it has a size: a pending OnMapLoadedCallback is called (once). */
    private void loaded() {
        Object callback = props.get("OnMapLoadedCallback");
        if (callback == null || surface.getWidth() == 0 || surface.getHeight() == 0) return;
        props.remove("OnMapLoadedCallback");
        main.post(() -> StandInMaps.remote(((com.google.android.gms.maps.internal.zzap) callback)::zzb));
    }

    /** A snapshot of the view's size, in the plain colour the map shows (the stand-in draws no map). */
    private void snapshot(zzbw callback) {
        main.post(() -> StandInMaps.remote(() -> {
            MapCamera cam = camera();
            Bitmap bitmap = Bitmap.createBitmap(cam.width, cam.height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(PLAIN_MAP);
            callback.zzb(bitmap);
        }));
    }

    interface Listener {
        void call(Object listener) throws Exception;
    }

    private void fire(String key, Listener call) {
        Object listener = props.get(key);
        if (listener != null) StandInMaps.remote(() -> call.call(listener));
    }

    private static IProjectionDelegate projection(MapCamera cam) {
        return StandInMaps.delegate(IProjectionDelegate.class, (n, a) -> {
            switch (n) {
                case "toScreenLocation": return ObjectWrapper.wrap(cam.toScreen((LatLng) a[0]));
                case "fromScreenLocation":
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return cam.fromScreen(p.x, p.y);
                default: return StandInMaps.UNKNOWN;
            }
        });
    }

    // ---- for tests ----

    public CameraPosition position() { return position; }

    public int mapType() { return (int) props.get("MapType"); }

    public boolean myLocationEnabled() { return (boolean) props.get("MyLocationEnabled"); }

    public List<MapMarker> markers() { return new ArrayList<>(markers); }

    public List<MapPolyline> polylines() { return new ArrayList<>(polylines); }

    public List<MapTileOverlay> tileOverlays() { return new ArrayList<>(overlays); }

    /** A tap on the marker: the app's OnMarkerClickListener, else its info window and the camera on it. */
    public void clickMarker(MapMarker m) {
        Object listener = props.get("OnMarkerClickListener");
        boolean[] consumed = {false};
        if (listener != null) StandInMaps.remote(() -> consumed[0] = ((zzav) listener).zzb(m.delegate));
        if (consumed[0]) return;
        m.showInfoWindow();
        move(now -> MapCamera.at(now, m.position(), now.position.zoom), true);
    }

    /** A tap on the marker's open info window: the app's OnInfoWindowClickListener. */
    public void clickInfoWindow(MapMarker m) {
        if (m.infoWindow() == null) throw new IllegalStateException("the info window of " + m.title() + " is not shown");
        fire("OnInfoWindowClickListener", l -> ((zzad) l).zzb(m.delegate));
    }
}
