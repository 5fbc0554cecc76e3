/*
 * Handles map callbacks for the event detail screen: it keeps a tapped marker's info window on
 * screen, and it shares an image of the screen once the map snapshot is ready. Every method works
 * through the EventDetailFragment passed in, using its googleMap, binding, resources and activity.
 * centerOnMarker measures the info window, finds how far the marker sits inside the screen edges
 * and moves the camera by that offset. onSnapshotReady hands the bitmap to shareScreenshot, which
 * combines a capture of the window with the snapshot, writes a PNG and passes the file to the
 * fragment's shareEvent.
 */
package app.eventdetail;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import config.LibraryConfig;
import databinding.EventDetailBinding;
import app.mapview.MarkerActionListener;
import kotlin.jvm.internal.Intrinsics;
import app.ui.EventDetailCompanion;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.io.FileOutputStream;

import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.EventDetailFragment;

public final class ShareSnapshotCallback implements MarkerActionListener {
    public final EventDetailFragment fragment;

    public ShareSnapshotCallback(EventDetailFragment eventDetailFragment) {
        this.fragment = eventDetailFragment;
    }

    // Moves the camera so that the marker's info window fits on screen.
    @Override
    public final void centerOnMarker(Marker eventMarker) {
        EventDetailCompanion companion = EventDetailFragment.Companion;
        final EventDetailFragment eventDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(eventDetailFragment, "this$0");
        eventMarker.showInfoWindow();
        // buildInfoWindow returns a pair of width and height. Both are capped at the display size,
        // so a very wide or tall window cannot ask for more offset than the screen has.
        int intValue = ((Number) eventDetailFragment.buildInfoWindow(eventMarker).first).intValue();
        DisplayMetrics displayMetrics = eventDetailFragment.getResources().getDisplayMetrics();
        int i = displayMetrics.widthPixels;
        if (intValue > i) {
            intValue = i;
        }
        int intValue2 = ((Number) eventDetailFragment.buildInfoWindow(eventMarker).second).intValue();
        int i2 = displayMetrics.heightPixels;
        if (intValue2 > i2) {
            intValue2 = i2;
        }
        GoogleMap googleMap = eventDetailFragment.googleMap;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        // Gets the marker position in screen pixels, which is compared below with the room the
        // window needs.
        Object objV = googleMap.getProjection().toScreenLocation(eventMarker.getPosition());
        Intrinsics.checkNotNullExpressionValue(objV, "toScreenLocation(...)");
        Point point = (Point) objV;
        // The horizontal margin is half the window width, since the window is centered over the
        // marker. The vertical margin is the window height plus 40, plus 190 scaled by screen
        // density.
        float f = (float) intValue / 2;
        float f2 = intValue2 + 40;
        float f3 = eventDetailFragment.getResources().getDisplayMetrics().density;
        float f4 = (190 * f3) + f2;
        float f5 = intValue + 50;
        float f6 = eventDetailFragment.getResources().getDisplayMetrics().widthPixels;
        // When the window plus 50 px still fits the screen width, 25 px of extra side margin are
        // added.
        if (f5 < f6) {
            f += 25.0f;
        }
        float f7 = point.x;
        float f8 = 0.0f;
        // The horizontal shift is negative when the marker is too close to the left edge, positive
        // when it is too close to the right edge, and zero otherwise. Example: a 400 px window on
        // a 1080 px screen gives f = 225, so a marker at x = 100 yields -125. The camera then
        // moves 125 px left and the marker ends up 225 px from the edge.
        float f9 = f7 < f ? -(f - f7) : f7 > ((float) eventDetailFragment.getResources().getDisplayMetrics().widthPixels) - f ? f - (((float) eventDetailFragment.getResources().getDisplayMetrics().widthPixels) - point.x) : 0.0f;
        float f10 = point.y;
        // Only the top edge is checked: a marker above f4 shifts the camera up by the shortfall,
        // and there is no downward shift.
        if (f10 < f4) {
            f8 = -(f4 - f10);
        }
        GoogleMap googleMap2 = eventDetailFragment.googleMap;
        if (googleMap2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        LatLng latLng = googleMap2.getCameraPosition().target;
        Intrinsics.checkNotNullExpressionValue(latLng, "target");
        GoogleMap googleMap3 = eventDetailFragment.googleMap;
        if (googleMap3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        // The offset is applied in screen space to the camera target's projected point, which is
        // then projected back to a LatLng. moveCamera applies the move without animation.
        Object objV2 = googleMap3.getProjection().toScreenLocation(latLng);
        Intrinsics.checkNotNullExpressionValue(objV2, "toScreenLocation(...)");
        Point point2 = (Point) objV2;
        point2.x += (int) f9;
        point2.y += (int) f8;
        GoogleMap googleMap4 = eventDetailFragment.googleMap;
        if (googleMap4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        Object objP = googleMap4.getProjection().fromScreenLocation(point2);
        Intrinsics.checkNotNullExpressionValue(objP, "fromScreenLocation(...)");
        LatLng latLng2 = (LatLng) objP;
        GoogleMap googleMap5 = eventDetailFragment.googleMap;
        if (googleMap5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("googleMap");
            throw null;
        }
        googleMap5.moveCamera(CameraUpdateFactory.newLatLng(latLng2));
    }

    // The detail map has nothing to do when its camera stops.
    @Override
    public final void onCameraIdle() {
    }

    // The map's snapshot for sharing.
    @Override
    public final void onSnapshotReady(Bitmap bitmap) {
        // A null bitmap is passed on as is; shareScreenshot then shares the window capture without
        // the map image drawn over it.
        shareScreenshot(bitmap);
    }

    // Combines a capture of the screen with the map snapshot, saves it as a PNG and shares it.
    public final void shareScreenshot(Bitmap bitmap) {
        EventDetailCompanion companion = EventDetailFragment.Companion;
        EventDetailFragment eventDetailFragment = this.fragment;
        Intrinsics.checkNotNullParameter(eventDetailFragment, "this$0");
        try {
            Activity activity = eventDetailFragment.getActivity();
            // A missing activity, window or decor view leaves rootView null, and then nothing is
            // captured or shared.
            View rootView = null;
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        rootView = decorView.getRootView();
                    }
                }
            }
            if (rootView != null) {
                rootView.setDrawingCacheEnabled(true);
                // The cache bitmap is copied before the cache is disabled, so the capture outlives
                // the cache.
                Bitmap bitmapCreateBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
                rootView.setDrawingCacheEnabled(false);
                int[] iArr = new int[2];
                rootView.findViewById(R.id.nav_view).getLocationOnScreen(iArr);
                // This is the top edge of nav_view on screen; the map snapshot is drawn down to
                // this line.
                int i = iArr[1];
                Context contextRequireActivity = eventDetailFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(contextRequireActivity, "requireActivity(...)");
                int identifier = contextRequireActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                // Reads the status bar height from the platform dimension, or 0 when that resource
                // is not found.
                int dimensionPixelSize = identifier > 0 ? contextRequireActivity.getResources().getDimensionPixelSize(identifier) : 0;
                int width = bitmapCreateBitmap.getWidth();
                int height = bitmapCreateBitmap.getHeight();
                Context contextRequireActivity2 = eventDetailFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(contextRequireActivity2, "requireActivity(...)");
                Resources resources = contextRequireActivity2.getResources();
                int identifier2 = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                // The output height drops the navigation bar and the status bar. For a 2400 px
                // capture with a 63 px status bar and a 126 px navigation bar, this gives 2211 px.
                Bitmap bitmapCreateBitmap2 = Bitmap.createBitmap(width, (height - (identifier2 > 0 ? resources.getDimensionPixelSize(identifier2) : 0)) - dimensionPixelSize, bitmapCreateBitmap.getConfig());
                Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap2, "createBitmap(...)");
                Canvas canvas = new Canvas(bitmapCreateBitmap2);
                // Drawing the capture shifted up by the status bar height crops the status bar off
                // the top.
                canvas.drawBitmap(bitmapCreateBitmap, 0.0f, -dimensionPixelSize, (Paint) null);
                EventDetailBinding binding = eventDetailFragment._binding;
                Intrinsics.checkNotNull(binding);
                View topSheetContainer = binding.topSheetContainer;
                Intrinsics.checkNotNullExpressionValue(topSheetContainer, "topSheetContainer");
                int[] iArr2 = new int[2];
                topSheetContainer.getLocationOnScreen(iArr2);
                // This is the screen y of the top sheet's bottom edge, where the map area begins.
                int iHeight = iArr2[1] + topSheetContainer.getHeight();
                if (bitmap != null) {
                    // The source starts below the top sheet and status bar in the snapshot. The
                    // target runs from the sheet's bottom to nav_view's top, both moved up by the
                    // status bar height. With a 63 px status bar, a 300 px sheet at y 63 and
                    // nav_view at y 2000, the target rows are 300 to 1937.
                    canvas.drawBitmap(bitmap, new Rect(0, topSheetContainer.getHeight() + dimensionPixelSize, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, iHeight - dimensionPixelSize, bitmap.getWidth(), i - dimensionPixelSize), (Paint) null);
                }
                Activity activity2 = eventDetailFragment.getActivity();
                // The file goes into the activity's external cache directory under a fixed name,
                // so each share overwrites the previous image.
                File file = new File(activity2 != null ? activity2.getExternalCacheDir() : null, "screenshot.png");
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 does not change the output.
                bitmapCreateBitmap2.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                FragmentActivity fragmentActivity = eventDetailFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
                eventDetailFragment.shareEvent(fragmentActivity, file);
            }
        } catch (Exception e) {
            // Any failure while capturing, writing or sharing is only logged. With logging off,
            // the config check runs instead and can throw IllegalStateException out of this
            // method.
            String message = "SnapshotReadyCallback exception: " + e;
            if (!LibraryConfig.loggingEnabled) {
                if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
            } else {
                Log.e("EventDetailFragment/share", message == null ? "(null)" : message);
            }
        }
    }
}
