/*
 * Handles two asynchronous results for the main activity. As a permission result callback it reads
 * which requested permissions were granted, records whether notifications were refused, and, when
 * coarse location was granted, fetches the device location through the fused location client. As a
 * task completion listener it receives the FCM registration token, keeps it on the activity, and
 * sends it through QuakeService.register unless every value saved as registered still matches the
 * device. Both paths read AppPrefs.sharedPreferences, so AppPrefs must be initialized before
 * either result arrives.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import app.map.AppPrefs;
import app.map.QuakeService;

import app.util.BuildConfig;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import config.LibraryConfig;

import kotlin.reflect.KProperty;

import java.util.Map;
import java.util.TimeZone;

import org.syberel.terremoto.MainActivity;

/**
 * onActivityResult expects a map from permission name to Boolean; onComplete expects a task whose
 * result is a String token.
 */
public final class MainActivityCallbacks implements ActivityResultCallback, OnCompleteListener {
   public final MainActivity activity;

   public MainActivityCallbacks(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onActivityResult(Object result) {
      MainActivity activity = this.activity;
      Map permissionsMap = (Map) result;
      KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(permissionsMap, "permissionsMap");
      // A permission missing from the result map counts as not granted.
      Boolean coarseLocationResult = (Boolean) permissionsMap.get("android.permission.ACCESS_COARSE_LOCATION");
      boolean coarseLocationGranted;
      if (coarseLocationResult != null) {
         coarseLocationGranted = coarseLocationResult;
      } else {
         coarseLocationGranted = false;
      }
      int sdkInt = Build.VERSION.SDK_INT;
      boolean postNotificationsGranted;
      // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices count it as
      // granted.
      if (sdkInt >= 33) {
         Boolean postNotificationsResult = (Boolean) permissionsMap.get("android.permission.POST_NOTIFICATIONS");
         if (postNotificationsResult != null) {
            postNotificationsGranted = postNotificationsResult;
         } else {
            postNotificationsGranted = false;
         }
      } else {
         postNotificationsGranted = true;
      }
      // DISABLED_APNS is true only when notifications were refused on API 33 or later.
      boolean disabledApns = !postNotificationsGranted;
      SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
      if (sharedPreferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
         throw null;
      }
      sharedPreferences.edit().putBoolean("DISABLED_APNS", disabledApns).apply();
      String logTag = activity.getLogTag();
      String message = "coarseLocationGranted:" + coarseLocationGranted + ", postNotificationsGranted:" + postNotificationsGranted;
      // Even with logging off, an uninitialized LibraryConfig throws IllegalStateException here,
      // so the config must be set up before permission results arrive.
      if (!LibraryConfig.loggingEnabled) {
         if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
         }
      } else {
         Log.d(logTag, message == null ? "(null)" : message);
      }
      // Only the coarse result in this map decides whether to fetch a location; a fine grant alone
      // does not start one.
      if (coarseLocationGranted) {
         if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
               throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
         } else {
            Log.d("MainActivity/cacheCurrentLocation", "cacheCurrentLocation called");
         }
         // A result of 0 is PackageManager.PERMISSION_GRANTED; holding either the fine or the
         // coarse permission at this moment is enough.
         if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
            || ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // API 29 and up asks once with getCurrentLocation; older versions subscribe to updates
            // instead, both at priority 102, balanced power accuracy.
            if (sdkInt >= 29) {
               FusedLocationProviderClient fusedLocationClient = activity.fusedLocationClient;
               if (fusedLocationClient == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                  throw null;
               }

               CancellationTokenSource cancellationSource = new CancellationTokenSource();
               Task locationTask = fusedLocationClient.getCurrentLocation(102, cancellationSource.getToken());
               // The listener runs on the main thread, and since only a success listener is added,
               // a failed lookup never reaches SingleLocationCallback.
               locationTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new SingleLocationCallback(activity));
            } else {
               // The callback is kept on the activity and read back below, so the instance
               // registered for updates is the one the activity holds.
               activity.locationCallbackSingle = new SingleLocationCallback(activity);
               long intervalMillis = 10000L;
               long minUpdateIntervalMillis = 5000L;
               // The update interval is 10000 ms and the fastest interval is min(5000, 10000) =
               // 5000 ms.
               LocationRequest locationRequest = new LocationRequest.Builder(102, intervalMillis).setMinUpdateIntervalMillis(Math.min(minUpdateIntervalMillis, intervalMillis)).build();
               FusedLocationProviderClient fusedLocationClient = activity.fusedLocationClient;
               if (fusedLocationClient == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                  throw null;
               }

               SingleLocationCallback callback = activity.locationCallbackSingle;
               if (callback == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("locationCallbackSingle");
                  throw null;
               }

               // Falls back to the current thread's looper when there is no main looper, and fails
               // with "invalid null looper" when neither exists.
               Looper mainLooper = Looper.getMainLooper();
               if (mainLooper == null) {
                  mainLooper = Looper.myLooper();
                  Preconditions.checkNotNull(mainLooper, "invalid null looper");
               }

               fusedLocationClient.requestLocationUpdates(locationRequest, callback, mainLooper);
            }
         }
      }
   }

   /**
    * A failed token task only logs a warning, leaving fcmToken unchanged and skipping
    * registration.
    */
   @Override
   public final void onComplete(Task task) {
      KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(task, "task");
      if (!task.isSuccessful()) {
         Log.w("MainActivity/getFCMToken", "Fetching FCM registration token failed", task.getException());
      } else {
         String token = (String) task.getResult();
         // The token is stored on the activity before the comparison, so it is kept even when
         // registration is skipped.
         activity.fcmToken = token;
         BuildConfig.logDebug("MainActivity/getFCMToken", "Token: " + token + " OldToken: " + AppPrefs.getSavedOnServerDeviceToken());
         // registration is skipped only when everything stored on the server still matches
         if (Intrinsics.areEqual(AppPrefs.getSavedOnServerDeviceToken(), token)) {
            SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
            if (sharedPreferences == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
               throw null;
            }

            // Each following check compares a SAVEDONSERVER_ value with the current one: device
            // id, default time zone, language, app version and SDK level. A single mismatch, such
            // as a changed default time zone, drops out of the chain and registers again.
            if (Intrinsics.areEqual(sharedPreferences.getString("SAVEDONSERVER_UDID", null), AppPrefs.getUdid())) {
               sharedPreferences = AppPrefs.sharedPreferences;
               if (sharedPreferences == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                  throw null;
               }

               String timeZoneIdSavedOnServer = sharedPreferences.getString("SAVEDONSERVER_DEFAULTTZ", null);
               String timeZoneId = TimeZone.getDefault().getID();
               Intrinsics.checkNotNullExpressionValue(timeZoneId, "getID(...)");
               if (Intrinsics.areEqual(timeZoneIdSavedOnServer, timeZoneId)) {
                  sharedPreferences = AppPrefs.sharedPreferences;
                  if (sharedPreferences == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                     throw null;
                  }

                  if (Intrinsics.areEqual(sharedPreferences.getString("SAVEDONSERVER_DEVICELANG", null), AppPrefs.getLanguage())) {
                     sharedPreferences = AppPrefs.sharedPreferences;
                     if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                     }

                     if (Intrinsics.areEqual(sharedPreferences.getString("SAVEDONSERVER_APPVERSION", null), AppPrefs.getAppVersion())) {
                        sharedPreferences = AppPrefs.sharedPreferences;
                        if (sharedPreferences == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                           throw null;
                        }

                        // The stored OS level defaults to 0, which never equals a real SDK_INT, so
                        // a device with no saved level always registers.
                        if (sharedPreferences.getInt("SAVEDONSERVER_OSVERSION", 0) == Build.VERSION.SDK_INT) {
                           BuildConfig.logDebug("MainActivity/getFCMToken", "data on server match - no need to register");
                           return;
                        }
                     }
                  }
               }
            }
         }

         BuildConfig.logDebug("MainActivity/getFCMToken", "calling QuakeApi.register from getFCMToken");
         BuildConfig.logDebug("MainActivity/getFCMToken", "filter1 placename is " + AppPrefs.getFilter1PlaceName());
         QuakeService service = QuakeService.INSTANCE;
         // A successful task with a null result throws NullPointerException here instead of
         // registering.
         Intrinsics.checkNotNull(token);
         service.register(token);
      }
   }
}
