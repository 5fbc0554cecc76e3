package app.listeners;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.OnSuccessListener;

import org.syberel.terremoto.MainActivity;

import app.util.BuildConfig;

/**
 * Caches the device's location once: the result of getCurrentLocation, or (before API 29) the
 * first location update, after which the updates are removed.
 */
public final class SingleLocationCallback extends LocationCallback implements OnSuccessListener<Location> {
   public final MainActivity activity;

   public SingleLocationCallback(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onSuccess(Location location) {
      if (location != null) {
         BuildConfig.lastLocation = location;
      }
   }

   @Override
   public final void onLocationResult(LocationResult result) {
      this.activity.fusedLocationClient.removeLocationUpdates(this);
      onSuccess(result.getLastLocation());
   }
}
