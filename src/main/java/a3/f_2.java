package a3;

import com.google.android.gms.maps.model.LatLng;

/**
 * LatLngBounds.Builder under its compiled name: south a, north b, west c, east d; a(point)
 * widens the range to include the point (longitudes across the antimeridian take the shorter
 * side).
 */
public final class f_2 {
    public double a;
    public double b;
    public double c;
    public double d;

    public final void a(LatLng point) {
        this.a = Math.min(this.a, point.latitude);
        this.b = Math.max(this.b, point.latitude);
        double longitude = point.longitude;
        // NaN in c means no longitude has been taken yet, so the first point sets both the west
        // and east edges.
        if (Double.isNaN(this.c)) {
            this.c = longitude;
            this.d = longitude;
        } else if (!contains(longitude)) {
            // The side that grows less is widened.
            if (((this.c - longitude) + 360.0d) % 360.0d < ((longitude - this.d) + 360.0d) % 360.0d) {
                this.c = longitude;
            } else {
                this.d = longitude;
            }
        }
    }

    private boolean contains(double longitude) {
        if (this.c <= this.d) {
            return this.c <= longitude && longitude <= this.d;
        }
        // c above d means the range crosses the antimeridian, e.g. c=170, d=-170 contains both 175
        // and -175.
        return this.c <= longitude || longitude <= this.d;
    }
}
