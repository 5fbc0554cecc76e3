/*
 * On binder code 1, moves a pulse view so it sits over a marker's current screen position. It
 * reads the fragment, pulse view, marker and vertical offset from the `InfoWindowAdapter` in field
 * `b` of the `o_2` subclass. It then converts the marker's `LatLng` through the map projection.
 * Other codes return false.
 */
package app.ipc;

import android.graphics.Point;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import a4.h_2;
import app.eventdetail.InfoWindowAdapter;
import org.syberel.terremoto.ui.EventDetailFragment;
import y2.o_2;

public abstract class PulseMarkerStub extends r2.b_2 {
    public PulseMarkerStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean h(int code, Parcel data, Parcel reply) {
        if (code == 1) {
            o_2 listener = (o_2) this;
            InfoWindowAdapter infoWindowAdapter = listener.b;
            infoWindowAdapter.getClass();
            EventDetailFragment.Companion companion = EventDetailFragment.Companion;
            EventDetailFragment this$0 = infoWindowAdapter.fragment;
            h_2.i(this$0, "this$0");
            View pulse = infoWindowAdapter.pulse;
            h_2.i(pulse, "$pulse");
            LatLng position = infoWindowAdapter.marker.getPosition();
            h_2.h(position, "getPosition(...)");
            GoogleMap googleMap = this$0.googleMap;
            // The map must be set by now; a null `googleMap` ends in an exception instead of a
            // reply.
            if (googleMap == null) {
                h_2.D("googleMap");
                throw null;
            }
            Point screenPoint = googleMap.getProjection().toScreenLocation(position);
            h_2.h(screenPoint, "toScreenLocation(...)");
            // Keep the pulse view centred on the marker's screen position
            pulse.setX(screenPoint.x - (pulse.getWidth() / 2));
            pulse.setY((screenPoint.y - (pulse.getHeight() / 2)) - infoWindowAdapter.yOffset);
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
