/*
 * When code 1 arrives, fits the map camera to a fixed rectangle built from two hard-coded
 * coordinates and then refreshes the tile overlay. The map comes from the `MapFragment` held by
 * the `CameraAdjustListener` in field `b`. Other codes return false.
 */
package app.ipc;

import com.google.android.gms.common.internal.Preconditions;
import android.os.Parcel;

import app.map.ui.CameraAdjustListener;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import a3.f_2;
import kotlin.reflect.KProperty;
import org.syberel.terremoto.ui.map.MapFragment;

public abstract class MapReadyStub extends r2.b_2 {
    public MapReadyStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean h(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            y2.m_2 callback = (y2.m_2) this;
            CameraAdjustListener cameraAdjustListener = callback.b;
            cameraAdjustListener.getClass();
            KProperty[] delegatedProperties = MapFragment.$$delegatedProperties;
            MapFragment this$0 = cameraAdjustListener.fragment;
            a4.h_2.i(this$0, "this$0");
            LatLng latLng = new LatLng(35.49292d, 6.62776d);
            LatLng latLng2 = new LatLng(47.092d, 18.520501d);
            // The builder starts with `a` at +infinity, `b` at -infinity and `c`, `d` as NaN; both
            // points are then added through `a(...)`.
            f_2 boundsBuilder = new f_2();
            boundsBuilder.a = Double.POSITIVE_INFINITY;
            boundsBuilder.b = Double.NEGATIVE_INFINITY;
            boundsBuilder.c = Double.NaN;
            boundsBuilder.d = Double.NaN;
            boundsBuilder.a(latLng);
            boundsBuilder.a(latLng2);
            // Throws `IllegalStateException` with "no included points" if `c` is still NaN after
            // adding the points.
            Preconditions.checkState(!Double.isNaN(boundsBuilder.c), "no included points");
            // `LatLngBounds` takes the southwest corner `(a, c)` first and the northeast corner
            // `(b, d)` second.
            LatLngBounds latLngBounds = new LatLngBounds(new LatLng(boundsBuilder.a, boundsBuilder.c), new LatLng(boundsBuilder.b, boundsBuilder.d));
            // Camera update fitting the bounds with a padding of 50
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 50);
            GoogleMap googleMap = this$0.googleMap;
            // With no map yet, the camera move is skipped, but `updateTileOverlay` still runs.
            if (googleMap != null) {
                googleMap.animateCamera(cameraUpdate);
            }
            this$0.updateTileOverlay();
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
