/*
 * Handles marker taps, map loading and info-window taps for a MapFragment, reading its GoogleMap,
 * resources and info-window sizing. On a marker tap, onMarkerEvent compares the marker's screen
 * position with the info window's size and shifts the camera centre just far enough for the window
 * to fit on screen. The other two callbacks delegate to helper objects built around this listener.
 */
package app.map.ui;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Point;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import org.syberel.terremoto.ui.map.MapFragment;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.CameraUpdateFactory;

import kotlin.reflect.KProperty;

/**
 * MapFragment's map listeners: a marker tap shows its info window kept on screen, the loaded map
 * is framed on Italy, an info window tap opens the event's detail.
 */
public final class CameraAdjustListener implements GoogleMap.OnMarkerClickListener, GoogleMap.OnMapLoadedCallback,
        GoogleMap.OnInfoWindowClickListener {
    public final MapFragment fragment;

    /**
     * The fragment must already hold its googleMap before any callback fires, because every camera
     * calculation reads it.
     */
    public CameraAdjustListener(MapFragment $receiver) {
        this.fragment = $receiver;
    }

    /** The tap is consumed: the info window and the camera move are this listener's. */
    @Override
    public final boolean onMarkerClick(Marker marker) {
        onMarkerEvent(marker);
        return true;
    }

    /** MapReadyStub frames the loaded map on Italy (its code 1 reads no request). */
    @Override
    public final void onMapLoaded() {
        // The reply Parcel is taken from the pool, handed to the call and then recycled, so it
        // must not be used after recycle().
        Parcel reply = Parcel.obtain();
        new y2.m_2(this).h(1, null, reply);
        reply.recycle();
    }

    /** SeismicEventCallbackStub opens the marker's event. */
    @Override
    public final void onInfoWindowClick(Marker marker) {
        // The marker is passed as a method reference to getTag, so the tag is read only when the
        // callee asks for it.
        new y2.k_2(this).onInfoWindowClick(marker::getTag);
    }

    /**
     * Works in screen pixels: it finds how far the marker lies inside a margin sized from the info
     * window, moves the current camera centre by that amount in screen space, converts it back to
     * a LatLng and animates there.
     */
    public final void onMarkerEvent(Marker it) {
        KProperty[] properties = MapFragment.delegatedProperties;
        MapFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        it.showInfoWindow();

        // buildInfoWindow is called twice. The first component of its result serves as a width
        // against widthPixels, and the second as a height against heightPixels; both are clamped
        // to the screen.
        int infoWidth = ((Number) fragment.buildInfoWindow(it).first).intValue();
        int x2 = Math.min(infoWidth, fragment.getResources().getDisplayMetrics().widthPixels);
        int y2 = Math.min(((Number) fragment.buildInfoWindow(it).second).intValue(), fragment.getResources().getDisplayMetrics().heightPixels);

        Point point = fragment.googleMap.getProjection().toScreenLocation(it.getPosition());
        Intrinsics.checkNotNullExpressionValue(point, "toScreenLocation(...)");

        // Half the clamped width is the minimum horizontal distance the marker needs from either
        // screen edge for a centred window to fit.
        float buffer = (float)x2 / 2;
        float safeZone = 25.0F;
        float safePadding = 50.0F;

        // Adjust buffer horizontally
        float horizontalBuffer = buffer;
        // An extra 25 px of margin is added only when the unclamped width plus 50 px still fits
        // the screen. Example: 400 + 50 < 1080 gives a buffer of 200 + 25 = 225.
        boolean needsAdjusting = infoWidth + safePadding < fragment.getResources().getDisplayMetrics().widthPixels;
        if (needsAdjusting) {
            horizontalBuffer += safeZone;
        }

        // Calculate relative map center target adjustments
        float centerTargetDeltaX = 0.0F;
        // Example with a 1080 px screen and a buffer of 225: a marker at x = 100 gives a delta of
        // -125, so the centre moves left and the marker ends 225 px from the left edge.
        if (point.x < horizontalBuffer) {
            centerTargetDeltaX = -(horizontalBuffer - point.x);
        } else if (point.x > fragment.getResources().getDisplayMetrics().widthPixels - horizontalBuffer) {
            // Example: x = 1000 is past 1080 - 225 = 855, so the delta is 225 - 80 = +145. A
            // marker within both margins leaves the delta at 0.
            centerTargetDeltaX = horizontalBuffer - (fragment.getResources().getDisplayMetrics().widthPixels - point.x);
        }

        float centerTargetDeltaY = 0.0F;
        // The window sits above the marker, so its height plus 40 px is needed above it. Example:
        // a height of 200 gives 240, and a marker at y = 100 gives a delta of -140. Only the top
        // edge is checked.
        float verticalBuffer = (float)40 + y2;
        if (point.y < verticalBuffer) {
            centerTargetDeltaY = -(verticalBuffer - point.y);
        }

        // The shift is applied to the current camera target rather than to the marker, so the zoom
        // is kept and only the minimum pan happens.
        LatLng cameraCenter = fragment.googleMap.getCameraPosition().target;
        Intrinsics.checkNotNullExpressionValue(cameraCenter, "target");

        Point cameraCenterPoint = fragment.googleMap.getProjection().toScreenLocation(cameraCenter);
        Intrinsics.checkNotNullExpressionValue(cameraCenterPoint, "toScreenLocation(...)");
        // The float deltas are truncated toward zero by the int cast, so a fractional pixel of
        // adjustment is dropped.
        cameraCenterPoint.x = cameraCenterPoint.x + (int)centerTargetDeltaX;
        cameraCenterPoint.y = cameraCenterPoint.y + (int)centerTargetDeltaY;

        LatLng center = fragment.googleMap.getProjection().fromScreenLocation(cameraCenterPoint);
        Intrinsics.checkNotNullExpressionValue(center, "fromScreenLocation(...)");
        // The camera is animated to the new centre rather than jumped there.
        fragment.googleMap.animateCamera(CameraUpdateFactory.newLatLng(center));
    }
}
