/*
 * Supplies map tiles by turning each tile's x, y and zoom into a bounding box in projected units.
 * It appends that box as BBOX to a fixed WMS GetMap query and downloads the image as a 256 by 256
 * tile. baseUrl is fixed at construction, and getTile reads it under the object's lock. A failed
 * download gives null, and other throwables escape unchanged.
 */
package a5;

import app.util.BuildConfig;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import com.google.android.gms.common.internal.Preconditions;

public final class WmsTileSource implements TileProvider {
    /**
     * A full GetMap query without a BBOX; every request appends one.
     */
    public final String baseUrl;

    public WmsTileSource() {
        this(
                "https://sedac.ciesin.columbia.edu/geoserver/wms?LAYERS=gpw-v4:gpw-v4-population-density-adjusted-to-2015-unwpp-country-totals_2015&STYLES=&SERVICE=WMS&VERSION=1.3&REQUEST=GetMap&CRS=EPSG:900913&width=256&height=256&format=image/png8&transparent=true");
    }

    /**
     * With the quakes.server property set, the same request goes to that server's /wms (its
     * stand-in draws the tiles) instead of the WMS host.
     */
    public WmsTileSource(String baseUrl) {
        // Everything from the first '?' on is kept, so layers, size and format carry over.
        this.baseUrl = System.getProperty("quakes.server") == null ? baseUrl
                : BuildConfig.SERVER_URL + "wms" + baseUrl.substring(baseUrl.indexOf('?'));
    }

    @Override
    public Tile getTile(int xTile, int yTile, int zoom) {
        try {
            URL url;
            // Only URL building is under the lock; downloads run outside it.
            synchronized (this) {
                double z = (double) zoom;
                // Longitude edges: at zoom 1, xTile 0 spans -180 to 0 degrees.
                double x0 = ((double) xTile) / Math.pow(2, z) * 360d - 180d;
                double x1 = ((double) xTile + 1) / Math.pow(2, z) * 360d - 180d;

                // Rows count down from the top, so row yTile gives the upper latitude and yTile +
                // 1 the lower.
                double y1 = tileLatitude(yTile, zoom);
                double y0 = tileLatitude(yTile + 1, zoom);

                double minx = tileX(x0);
                double maxx = tileX(x1);
                double miny = mercatorY(y0);
                double maxy = mercatorY(y1);

                // The order is min x, min y, max x, max y.
                String urlString = baseUrl + "&BBOX=" + minx + "," + miny + "," + maxx + "," + maxy;
                url = new URL(urlString);
            }
            try (InputStream is = url.openConnection().getInputStream()) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                Preconditions.checkNotNull(is, "from must not be null.");
                byte[] bytes = new byte[4096];
                int size;
                while ((size = is.read(bytes)) != -1) {
                    output.write(bytes, 0, size);
                }
                bytes = output.toByteArray();
                return new Tile(256, 256, bytes);
            } catch (IOException e) {
                // The IOException is dropped and the tile is returned as null.
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Latitude in degrees of the top edge of the given tile row.
    public static double tileLatitude(int yTile, int zoom) {
        // Computes atan(sinh n) with sinh written out through exp, then converts to degrees; row 0
        // gives about 85.05.
        double n = Math.PI - yTile * (2 * Math.PI) / Math.pow(2, zoom);
        return Math.atan((Math.exp(n) - Math.exp(-n)) * 0.5) * 57.29577951308232;
    }

    private static double tileX(double x) {
        // Linear scaling: 180 degrees becomes 20037508.34, and 0 stays 0.
        return (x * 20037508.34) / 180;
    }

    public static double mercatorY(double lat) {
        double DEG_TO_RAD = 3.141592653589793d / 180d;
        double k = 111319.49077777777d;
        // The equator maps to 0, since tan of 45 degrees is 1 and log 1 is 0; k equals 20037508.34
        // / 180, so y uses the same units as tileX.
        return k * (Math.log(Math.tan((90 + lat) * 3.141592653589793d / 360d)) / DEG_TO_RAD);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Lets getTile rethrow a checked throwable without declaring it.
        throw (T) thrown;
    }
}
