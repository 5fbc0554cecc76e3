/*
 * Reacts to the location-availability LiveData for MapFragment. When location is available and
 * coarse-location permission is granted, it turns on the map's my-location layer, hides the map's
 * built-in location button and shows the fragment's own floating button, wired to recentre this
 * map.
 */
package app.map.ui;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import app.listeners.LocationClickListener;
import androidx.lifecycle.Observer;

import config.LibraryConfig;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.UiSettings;

import org.syberel.terremoto.ui.map.MapFragment;

import databinding.MapBinding;

import com.google.android.gms.maps.GoogleMap;

import kotlin.reflect.KProperty;

public final class LocationObserver implements Observer {
    public final MapFragment mapFragment;
    public final GoogleMap map;

    public LocationObserver(MapFragment $receiver, GoogleMap $map) {
        this.mapFragment = $receiver;
        this.map = $map;
    }

    @Override
    public final void onChanged(Object value) {
        // The emitted value must be a Boolean. A null value fails the not-null check below with an
        // exception.
        Boolean locationAvailable = (Boolean) value;

        KProperty[] properties = MapFragment.delegatedProperties;
        MapFragment this$0 = this.mapFragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        final GoogleMap $map = this.map;
        Intrinsics.checkNotNullParameter($map, "$map");
        // A false value does nothing, so already-enabled controls are not turned off again.
        Intrinsics.checkNotNull(locationAvailable);
        if (locationAvailable.booleanValue()) {
            MapFragment mapFragment = this$0;
            String tag = mapFragment.getLogTag();
            // With logging disabled, LibraryConfig must still be initialised, or
            // IllegalStateException is thrown.
            if (!LibraryConfig.loggingEnabled) {
                if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
            } else {
                Log.d(tag, "I have location");
            }
            // A result of 0 is PackageManager.PERMISSION_GRANTED. Without coarse-location
            // permission the layer and button stay hidden.
            if (ContextCompat.checkSelfPermission(mapFragment.requireContext(), "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                // Enabling the layer needs the permission checked just above.
                $map.setMyLocationEnabled(true);

                UiSettings uiSettings = $map.getUiSettings();
                uiSettings.getClass();

                // The built-in button is turned off because the fragment's floating button
                // replaces it.
                uiSettings.setMyLocationButtonEnabled(false);

                // The view binding must exist, so this observer must fire only while the
                // fragment's view is alive.
                MapBinding binding = this$0.binding;
                Intrinsics.checkNotNull(binding);
                ((FloatingActionButton) binding.fabMyLocation).setVisibility(View.VISIBLE);

                // A new click listener is set on each true emission, replacing the previous one.
                MapBinding binding2 = this$0.binding;
                Intrinsics.checkNotNull(binding2);
                ((FloatingActionButton) binding2.fabMyLocation).setOnClickListener(new LocationClickListener(4, $map));
            }
        }
    }
}
