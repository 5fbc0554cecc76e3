// Part of the stand-in Google Maps renderer (see StandInMaps): one camera over a view of a given size,
// with Web Mercator projection (256 dp tiles), and the camera updates the app asks CameraUpdateFactory for.
package standin.maps;

import android.graphics.Point;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class MapCamera {
    static final float MIN_ZOOM = 2f, MAX_ZOOM = 21f;

    final CameraPosition position;
    final int width, height;
    final float density;

    MapCamera(CameraPosition position, int width, int height, float density) {
        this.position = position;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    // ---- Web Mercator: world coordinates run from 0 to 1, west to east and north to south ----

    static double worldX(double lng) { return (lng + 180) / 360; }

    static double worldY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    static double lng(double worldX) { return ((worldX * 360) % 360 + 360) % 360 - 180; }

    static double lat(double worldY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - worldY) * 2 * Math.PI)) - Math.PI / 2);
    }

    /** Screen pixels per world width. */
    double scale() { return 256 * density * Math.pow(2, position.zoom); }

    double centerX() { return worldX(position.target.longitude); }

    double centerY() { return worldY(position.target.latitude); }

    Point toScreen(LatLng p) {
        double dx = worldX(p.longitude) - centerX();
        dx -= Math.round(dx); // the shorter way round the world
        return new Point((int) Math.round(width / 2.0 + dx * scale()),
                (int) Math.round(height / 2.0 + (worldY(p.latitude) - centerY()) * scale()));
    }

    LatLng fromScreen(double x, double y) {
        return new LatLng(lat(centerY() + (y - height / 2.0) / scale()), lng(centerX() + (x - width / 2.0) / scale()));
    }

    // ---- camera updates (what CameraUpdateFactory's CameraUpdate wraps) ----

    interface Update {
        CameraPosition apply(MapCamera now);
    }

    static CameraPosition at(MapCamera now, LatLng target, double zoom) {
        return new CameraPosition(target, (float) zoom, now.position.tilt, now.position.bearing);
    }

    /** The camera that shows these bounds inside the view less padding on each side. */
    static CameraPosition fit(MapCamera now, LatLngBounds b, int padding) {
        double x0 = worldX(b.southwest.longitude), x1 = worldX(b.northeast.longitude);
        if (x1 < x0) x1 += 1; // crosses the antimeridian
        double y0 = worldY(b.northeast.latitude), y1 = worldY(b.southwest.latitude);
        double px = 256 * now.density;
        double zoom = Math.min(log2(Math.max(1, now.width - 2 * padding) / ((x1 - x0) * px)),
                log2(Math.max(1, now.height - 2 * padding) / ((y1 - y0) * px)));
        return at(now, new LatLng(lat((y0 + y1) / 2), lng((x0 + x1) / 2)), zoom);
    }

    static double log2(double v) { return Math.log(v) / Math.log(2); }

    public static ICameraUpdateFactoryDelegate factory() {
        return StandInMaps.delegate(ICameraUpdateFactoryDelegate.class, (n, a) -> ObjectWrapper.wrap(update(n, a)));
    }

    static Update update(String n, Object[] a) {
        switch (n) {
            case "newCameraPosition": return now -> (CameraPosition) a[0];
            case "newLatLng": return now -> at(now, (LatLng) a[0], now.position.zoom);
            case "newLatLngZoom": return now -> at(now, (LatLng) a[0], (float) a[1]);
            case "newLatLngBounds": return now -> fit(now, (LatLngBounds) a[0], (int) a[1]);
            // Other factory methods, such as zoomIn, zoomTo or scrollBy, throw here, though Google
            // Maps supports them.
            default: throw new UnsupportedOperationException("stand-in maps renderer: CameraUpdateFactory." + n);
        }
    }
}
