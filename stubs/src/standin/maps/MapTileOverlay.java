// Part of the stand-in Google Maps renderer (see StandInMaps): one tile overlay, the renderer's side of
// com.google.android.gms.maps.model.TileOverlay (ITileOverlayDelegate, obfuscated zzau). While visible
// it asks its TileProvider, on a background thread, for the tiles the camera shows, and keeps them.
package standin.maps;

import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class MapTileOverlay {
    final StandInMap map;
    final zzau delegate;
    public final String id;
    final TileProvider provider;
    float transparency, zIndex;
    boolean visible, fadeIn;
    /** Tiles received, by "zoom/x/y". */
    final Map<String, Tile> tiles = new ConcurrentHashMap<>();
    private final Map<String, Future<?>> asked = new ConcurrentHashMap<>();

    MapTileOverlay(StandInMap map, String id, TileOverlayOptions o) {
        this.map = map;
        this.id = id;
        provider = o.getTileProvider();
        transparency = o.getTransparency();
        zIndex = o.getZIndex();
        visible = o.isVisible();
        fadeIn = o.getFadeIn();
        delegate = StandInMaps.delegate(zzau.class, this::call);
    }

    private Object call(String n, Object[] a) {
        switch (n) {
            case "zzd": return transparency;
            case "zze": return zIndex;
            case "zzf": return hashCode();
            case "zzg": return id;
            case "zzh": tiles.clear(); asked.clear(); fetch(); break;
            case "zzi": map.overlays.remove(this); break;
            case "zzj": fadeIn = (boolean) a[0]; return null;
            case "zzk": transparency = (float) a[0]; break;
            case "zzl": visible = (boolean) a[0]; fetch(); break;
            case "zzm": zIndex = (float) a[0]; break;
            case "zzn": return a[0] == delegate;
            case "zzo": return fadeIn;
            case "zzp": return visible;
            default: return StandInMaps.UNKNOWN;
        }
        map.redraw();
        return null;
    }

    /** Asks the provider for each tile of the current view it has not been asked for. */
    void fetch() {
        if (!visible || removed()) return;
        MapCamera cam = map.camera();
        int zoom = (int) Math.max(0, Math.min(22, Math.floor(cam.position.zoom)));
        int n = 1 << zoom;
        double scale = cam.scale(), x = cam.centerX(), y = cam.centerY();
        int x0 = (int) Math.floor((x - cam.width / 2.0 / scale) * n), x1 = (int) Math.floor((x + cam.width / 2.0 / scale) * n);
        int y0 = (int) Math.floor((y - cam.height / 2.0 / scale) * n), y1 = (int) Math.floor((y + cam.height / 2.0 / scale) * n);
        for (int tx = x0; tx <= Math.min(x1, x0 + n - 1); tx++) {
            for (int ty = Math.max(0, y0); ty <= Math.min(n - 1, y1); ty++) {
                int wx = Math.floorMod(tx, n), wy = ty;
                String key = zoom + "/" + wx + "/" + wy;
                asked.computeIfAbsent(key, k -> StandInMaps.TILES.submit(() -> {
                    Tile tile = provider.getTile(wx, wy, zoom);
                    if (tile == null) asked.remove(k); // "no tile yet": asked again later
                    else tiles.put(k, tile);
                    map.surface.postInvalidate();
                }));
            }
        }
    }

    // ---- for tests and the start command ----

    public TileOverlay tileOverlay() { return new TileOverlay(delegate); }

    public TileProvider provider() { return provider; }

    public boolean visible() { return visible; }

    public float transparency() { return transparency; }

    public float zIndex() { return zIndex; }

    public boolean removed() { return !map.overlays.contains(this); }

    /** The tiles received so far (TileProvider.NO_TILE included), by "zoom/x/y", after waiting for those asked. */
    public Map<String, Tile> tiles() {
        for (Future<?> f : new ArrayList<>(asked.values())) {
            try {
                f.get();
            } catch (InterruptedException | ExecutionException e) {
                throw new IllegalStateException("tile provider failed", e);
            }
        }
        return new TreeMap<>(tiles);
    }
}
