// Part of the stand-in Google Maps renderer (see StandInMaps): one tile overlay, the renderer's side of
// com.google.android.gms.maps.model.TileOverlay (ITileOverlayDelegate, obfuscated zzau). Until it is
// removed it asks its TileProvider, on a background thread, for the tiles the camera shows.
package standin.maps;

import com.google.android.gms.internal.maps.zzau;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class MapTileOverlay {
    final zzau delegate;
    private final StandInMap map;
    private final TileProvider provider;
    private float transparency;
    /** Tiles asked for (and not answered "no tile yet"), by "zoom/x/y". */
    private final Set<String> asked = ConcurrentHashMap.newKeySet();

    MapTileOverlay(StandInMap map, TileOverlayOptions options) {
        this.map = map;
        provider = options.getTileProvider();
        transparency = options.getTransparency();
        delegate = StandInMaps.delegate(zzau.class, (n, a) -> {
            switch (n) {
                case "zzi": map.overlays.remove(this); return null;
                case "zzk": transparency = (float) a[0]; return null;
                default: return StandInMaps.UNKNOWN;
            }
        });
    }

    /** Asks the provider for each tile of the current view it has not been asked for. */
    void fetch() {
        if (!map.overlays.contains(this)) return;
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
                if (asked.add(key)) {
                    StandInMaps.TILES.submit(() -> {
                        // The tile itself is dropped, since nothing here draws it, whereas Google
                        // Maps renders what the provider returns.
                        if (provider.getTile(wx, wy, zoom) == null) asked.remove(key); // "no tile yet": asked again later
                    });
                }
            }
        }
    }
}
