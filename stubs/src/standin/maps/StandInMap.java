// Part of the stand-in Google Maps renderer (see StandInMaps): one map, made for one MapView. It keeps
// camera, map type, settings, listeners, markers, polylines and tile overlays in memory, answers the
// IMapViewDelegate, IGoogleMapDelegate, IUiSettingsDelegate and IProjectionDelegate calls of the served
// play-services-maps, calls the app's listeners back on the main thread, and draws itself (background by
// map type, tiles, polylines, markers, info window) in its view and in snapshots.
package standin.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IMapViewDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzad;
import com.google.android.gms.maps.internal.zzat;
import com.google.android.gms.maps.internal.zzav;
import com.google.android.gms.maps.internal.zzbw;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.internal.zzp;
import com.google.android.gms.maps.internal.zzr;
import com.google.android.gms.maps.internal.zzt;
import com.google.android.gms.maps.internal.zzv;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInMap {
    private static final String SAVED_CAMERA = "standin.maps.camera";
    private static final String[] GESTURES =
            {"RotateGesturesEnabled", "ScrollGesturesEnabled", "TiltGesturesEnabled", "ZoomGesturesEnabled"};
    private static final String[] UI_OPTIONS = {"CompassEnabled", "MapToolbarEnabled", "RotateGesturesEnabled",
            "ScrollGesturesEnabled", "ScrollGesturesEnabledDuringRotateOrZoom", "TiltGesturesEnabled",
            "ZoomControlsEnabled", "ZoomGesturesEnabled"};

    final Context context;
    final View surface;
    /** What the app set through GoogleMap, by the name after "set": MapType, OnCameraIdleListener, ... */
    final Map<String, Object> props = new HashMap<>();
    /** UiSettings, by the name after "set". */
    final Map<String, Boolean> ui = new HashMap<>();
    final List<MapMarker> markers = new CopyOnWriteArrayList<>();
    final List<MapPolyline> polylines = new CopyOnWriteArrayList<>();
    final List<MapTileOverlay> overlays = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final IMapViewDelegate viewDelegate;
    private final IGoogleMapDelegate mapDelegate;
    private final IUiSettingsDelegate uiDelegate;
    private CameraPosition position;
    private int ids;
    private boolean idlePending;
    private Runnable animation;
    private zzd animationCallback;
    private String lifecycle = "created";

    public StandInMap(Context context, GoogleMapOptions options) {
        this.context = context;
        GoogleMapOptions o = options == null ? new GoogleMapOptions() : options;
        position = o.getCamera() != null ? o.getCamera() : new CameraPosition(new LatLng(0, 0), MapCamera.MIN_ZOOM, 0, 0);
        props.put("MapType", o.getMapType() >= 0 ? o.getMapType() : GoogleMap.MAP_TYPE_NORMAL);
        props.put("MapColorScheme", o.getMapColorScheme());
        props.put("MyLocationEnabled", false);
        props.put("TrafficEnabled", false);
        props.put("BuildingsEnabled", true);
        props.put("IndoorEnabled", true);
        props.put("MinZoomPreference", o.getMinZoomPreference());
        props.put("MaxZoomPreference", o.getMaxZoomPreference());
        Boolean[] given = {o.getCompassEnabled(), o.getMapToolbarEnabled(), o.getRotateGesturesEnabled(),
                o.getScrollGesturesEnabled(), o.getScrollGesturesEnabledDuringRotateOrZoom(), o.getTiltGesturesEnabled(),
                o.getZoomControlsEnabled(), o.getZoomGesturesEnabled()};
        for (int i = 0; i < given.length; i++) if (given[i] != null) ui.put(UI_OPTIONS[i], given[i]);
        surface = new View(context) {
            @Override protected void onSizeChanged(int w, int h, int oldW, int oldH) {
                for (MapTileOverlay t : overlays) t.fetch();
                loaded();
            }

            @Override protected void onDraw(Canvas canvas) {
                render(canvas, camera());
            }
        };
        viewDelegate = StandInMaps.delegate(IMapViewDelegate.class, this::onView);
        mapDelegate = StandInMaps.delegate(IGoogleMapDelegate.class, this::onMap);
        uiDelegate = StandInMaps.delegate(IUiSettingsDelegate.class, this::onUi);
        StandInMaps.LIVE.add(this);
    }

    public IMapViewDelegate viewDelegate() { return viewDelegate; }

    // ---- IMapViewDelegate ----

    private Object onView(String n, Object[] a) {
        if (n.startsWith("on")) lifecycle = n;
        switch (n) {
            case "getView": return ObjectWrapper.wrap(surface);
            case "getMap": return mapDelegate;
            case "getMapAsync": mapReady((zzat) a[0]); return null;
            case "onCreate":
                if (a[0] != null && ((Bundle) a[0]).containsKey(SAVED_CAMERA)) position = ((Bundle) a[0]).getParcelable(SAVED_CAMERA);
                return null;
            case "onSaveInstanceState": ((Bundle) a[0]).putParcelable(SAVED_CAMERA, position); return null;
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
            case "moveCamera": move(update(a[0]), null, false, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); return null;
            case "animateCamera": move(update(a[0]), null, true, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); return null;
            case "animateCameraWithCallback": move(update(a[0]), (zzd) a[1], true, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); return null;
            case "animateCameraWithDurationAndCallback": move(update(a[0]), (zzd) a[2], true, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION); return null;
            case "stopAnimation": cancelAnimation(); return null;
            case "getProjection": return projection(camera());
            case "getUiSettings": return uiDelegate;
            case "getMapAsync": mapReady((zzat) a[0]); return null;
            case "addMarker": return add(markers, new MapMarker(this, "m" + ids++, (MarkerOptions) a[0])).delegate;
            case "addPolyline": return add(polylines, new MapPolyline(this, "pl" + ids++, (PolylineOptions) a[0])).delegate;
            case "addTileOverlay":
                MapTileOverlay overlay = add(overlays, new MapTileOverlay(this, "to" + ids++, (TileOverlayOptions) a[0]));
                overlay.fetch();
                return overlay.delegate;
            case "clear":
                for (MapMarker m : markers) m.remove();
                polylines.clear();
                overlays.clear();
                redraw();
                return null;
            case "setOnMapLoadedCallback": props.put("OnMapLoadedCallback", a[0]); loaded(); return null;
            case "snapshot": snapshot((zzbw) a[0], a[1] == null ? null : (Bitmap) ObjectWrapper.unwrap((IObjectWrapper) a[1])); return null;
            case "snapshotForTest": snapshot((zzbw) a[0], null); return null;
            case "getMinZoomLevel": return MapCamera.MIN_ZOOM;
            case "getMaxZoomLevel": return MapCamera.MAX_ZOOM;
            case "setIndoorEnabled": case "setMapStyle": props.put(n.substring(3), a[0]); return true;
            case "resetMinMaxZoomPreference": props.put("MinZoomPreference", null); props.put("MaxZoomPreference", null); return null;
            case "getMyLocation": return null; // no location source in the renderer; the app keeps its own
            case "useViewLifecycleWhenInFragment": return false;
            default:
                if (n.startsWith("set") && a.length == 1) {
                    props.put(n.substring(3), a[0]);
                    redraw();
                    return null;
                }
                String key = n.startsWith("is") ? n.substring(2) : n.substring(3);
                if (a.length == 0 && (n.startsWith("is") || n.startsWith("get")) && props.containsKey(key)) return props.get(key);
                return StandInMaps.UNKNOWN;
        }
    }

    private <T> T add(List<T> list, T item) {
        list.add(item);
        redraw();
        return item;
    }

    private static MapCamera.Update update(Object wrapper) {
        return (MapCamera.Update) ObjectWrapper.unwrap((IObjectWrapper) wrapper);
    }

    /** The camera over the view as it is now (the screen size until the view is laid out). */
    public MapCamera camera() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = surface.getWidth() > 0 ? surface.getWidth() : dm.widthPixels;
        int h = surface.getHeight() > 0 ? surface.getHeight() : dm.heightPixels;
        return new MapCamera(position, w, h, dm.density);
    }

    private void move(MapCamera.Update u, zzd callback, boolean animate, int reason) {
        cancelAnimation();
        CameraPosition to = u.apply(camera());
        Float min = (Float) props.get("MinZoomPreference"), max = (Float) props.get("MaxZoomPreference");
        float zoom = Math.max(Math.max(MapCamera.MIN_ZOOM, min == null ? 0 : min),
                Math.min(Math.min(MapCamera.MAX_ZOOM, max == null ? 99 : max), to.zoom));
        CameraPosition target = new CameraPosition(to.target, zoom, to.tilt, to.bearing);
        fire("OnCameraMoveStartedListener", l -> ((zzv) l).zzb(reason));
        Runnable done = () -> {
            animation = null;
            animationCallback = null;
            position = target;
            fire("OnCameraMoveListener", l -> ((zzt) l).zzb());
            if (callback != null) StandInMaps.remote(callback::zzc);
            cameraChanged();
        };
        if (animate) {
            animation = done;
            animationCallback = callback;
            main.post(done);
        } else {
            done.run();
        }
    }

    private void cancelAnimation() {
        if (animation == null) return;
        main.removeCallbacks(animation);
        zzd callback = animationCallback;
        animation = null;
        animationCallback = null;
        fire("OnCameraMoveCanceledListener", l -> ((zzr) l).zzb());
        if (callback != null) StandInMaps.remote(callback::zzb);
    }

    private void cameraChanged() {
        redraw();
        for (MapTileOverlay t : overlays) t.fetch();
        if (idlePending) return;
        idlePending = true;
        main.post(() -> {
            idlePending = false;
            fireCameraIdle();
        });
    }

    private void mapReady(zzat callback) {
        main.post(() -> StandInMaps.remote(() -> callback.zzb(mapDelegate)));
    }

    /** The map has drawn once it has a size: a pending OnMapLoadedCallback is called (once). */
    private void loaded() {
        Object callback = props.get("OnMapLoadedCallback");
        if (callback == null || surface.getWidth() == 0 || surface.getHeight() == 0) return;
        props.remove("OnMapLoadedCallback");
        main.post(() -> StandInMaps.remote(((com.google.android.gms.maps.internal.zzap) callback)::zzb));
    }

    private void snapshot(zzbw callback, Bitmap into) {
        main.post(() -> StandInMaps.remote(() -> {
            MapCamera cam = camera();
            Bitmap b = into != null ? into : Bitmap.createBitmap(cam.width, cam.height, Bitmap.Config.ARGB_8888);
            render(new Canvas(b), cam);
            if (into != null) callback.zzc(ObjectWrapper.wrap(b));
            else callback.zzb(b);
        }));
    }

    interface Listener {
        void call(Object listener) throws Exception;
    }

    private void fire(String key, Listener call) {
        Object listener = props.get(key);
        if (listener != null) StandInMaps.remote(() -> call.call(listener));
    }

    void redraw() {
        surface.postInvalidate();
    }

    // ---- IUiSettingsDelegate and IProjectionDelegate ----

    private Object onUi(String n, Object[] a) {
        if (n.equals("setAllGesturesEnabled")) {
            for (String g : GESTURES) ui.put(g, (Boolean) a[0]);
            return null;
        }
        if (n.startsWith("set")) {
            ui.put(n.substring(3), (Boolean) a[0]);
            return null;
        }
        return n.startsWith("is") ? uiSetting(n.substring(2)) : StandInMaps.UNKNOWN;
    }

    private static IProjectionDelegate projection(MapCamera cam) {
        return StandInMaps.delegate(IProjectionDelegate.class, (n, a) -> {
            switch (n) {
                case "toScreenLocation": case "toScreenLocationWithAltitude": return ObjectWrapper.wrap(cam.toScreen((LatLng) a[0]));
                case "fromScreenLocation":
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return cam.fromScreen(p.x, p.y);
                case "getVisibleRegion": return cam.visibleRegion();
                default: return StandInMaps.UNKNOWN;
            }
        });
    }

    // ---- drawing ----

    private void render(Canvas c, MapCamera cam) {
        int type = mapType();
        if (type != GoogleMap.MAP_TYPE_NONE) {
            // normal, satellite, terrain, hybrid
            c.drawColor(new int[] {0, 0xFFF2EFE9, 0xFF2F3D2C, 0xFFE3E7D3, 0xFF2F3D2C}[Math.min(type, 4)]);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        double scale = cam.scale();
        int zoom = (int) Math.max(0, Math.min(22, Math.floor(cam.position.zoom)));
        overlays.stream().filter(t -> t.visible).sorted(Comparator.comparing(t -> t.zIndex)).forEach(t -> {
            paint.setAlpha(Math.round(255 * (1 - t.transparency)));
            for (Map.Entry<String, Tile> e : t.tiles.entrySet()) {
                String[] zxy = e.getKey().split("/");
                int n = 1 << zoom;
                if (Integer.parseInt(zxy[0]) != zoom || e.getValue().data == null) continue;
                Bitmap tile = BitmapFactory.decodeByteArray(e.getValue().data, 0, e.getValue().data.length);
                double left = cam.width / 2.0 + (Integer.parseInt(zxy[1]) / (double) n - cam.centerX()) * scale;
                double top = cam.height / 2.0 + (Integer.parseInt(zxy[2]) / (double) n - cam.centerY()) * scale;
                if (tile != null) c.drawBitmap(tile, null, new RectF((float) left, (float) top,
                        (float) (left + scale / n), (float) (top + scale / n)), paint);
            }
        });
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        for (MapPolyline pl : polylines) {
            if (!pl.visible || pl.points.isEmpty()) continue;
            Path path = new Path();
            for (LatLng ll : pl.points) {
                Point p = cam.toScreen(ll);
                if (path.isEmpty()) path.moveTo(p.x, p.y);
                else path.lineTo(p.x, p.y);
            }
            paint.setColor(pl.color);
            paint.setStrokeWidth(pl.width);
            c.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        markers.stream().filter(m -> m.visible).sorted(Comparator.comparing(m -> m.zIndex)).forEach(m -> {
            Bitmap icon = m.iconBitmap();
            Point p = cam.toScreen(m.position);
            float top = p.y - m.anchorV * icon.getHeight();
            paint.setAlpha(Math.round(255 * m.alpha));
            c.drawBitmap(icon, p.x - m.anchorU * icon.getWidth(), top, paint);
            if (m.infoWindow != null) {
                c.save();
                c.translate(p.x - m.infoWindow.getWidth() / 2f, top - m.infoWindow.getHeight());
                m.infoWindow.draw(c);
                c.restore();
            }
        });
    }

    // ---- for tests and the start command ----

    /** The public GoogleMap over this map (the same one onMapReady hands out). */
    public GoogleMap googleMap() { return new GoogleMap(mapDelegate); }

    public CameraPosition position() { return position; }

    public int mapType() { return (int) props.get("MapType"); }

    public boolean myLocationEnabled() { return (boolean) props.get("MyLocationEnabled"); }

    /** A UiSettings flag by its name after "set"/"is", e.g. "MyLocationButtonEnabled". */
    public boolean uiSetting(String name) { return ui.getOrDefault(name, !name.equals("ZoomControlsEnabled")); }

    /** Anything set through GoogleMap, by its name after "set": "TrafficEnabled", "OnCameraIdleListener", ... */
    public Object setting(String name) { return props.get(name); }

    public List<MapMarker> markers() { return new ArrayList<>(markers); }

    public List<MapPolyline> polylines() { return new ArrayList<>(polylines); }

    public List<MapTileOverlay> tileOverlays() { return new ArrayList<>(overlays); }

    /** The view MapView shows. */
    public View view() { return surface; }

    /** The last lifecycle call MapView passed on ("onResume", "onPause", ...). */
    public String lifecycle() { return lifecycle; }

    /** A tap on the marker: the app's OnMarkerClickListener, else info window and camera on the marker. */
    public void clickMarker(MapMarker m) {
        Object listener = props.get("OnMarkerClickListener");
        boolean[] consumed = {false};
        if (listener != null) StandInMaps.remote(() -> consumed[0] = ((zzav) listener).zzb(m.delegate));
        if (consumed[0]) return;
        m.showInfoWindow();
        move(now -> MapCamera.at(now, m.position, now.position.zoom), null, true,
                GoogleMap.OnCameraMoveStartedListener.REASON_API_ANIMATION);
    }

    /** A tap on the marker's open info window: the app's OnInfoWindowClickListener. */
    public void clickInfoWindow(MapMarker m) {
        if (m.infoWindow == null) throw new IllegalStateException("the info window of " + m.title + " is not shown");
        fire("OnInfoWindowClickListener", l -> ((zzad) l).zzb(m.delegate));
    }

    /** The camera stopped moving: the app's OnCameraIdleListener (and OnCameraChangeListener). */
    public void fireCameraIdle() {
        fire("OnCameraIdleListener", l -> ((zzp) l).zzb());
        fire("OnCameraChangeListener", l -> ((zzn) l).zzb(position));
    }
}
