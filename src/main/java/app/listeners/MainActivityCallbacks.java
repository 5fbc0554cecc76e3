package app.listeners;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.WorkSource;
import android.util.Log;

import api.ApiClient;

import kotlin.jvm.internal.Intrinsics;

import app.map.AppPrefs;
import app.map.CallbackDispatcher;
import app.map.QuakeService;

import app.util.BuildConfig;

import com.google.android.gms.location.LocationRequest;

import compat.AppDefaults;

import config.LibraryConfig;

import executors.TaskExecutor;

import handlers.TaskFailureListener;

import internalapi.ApiFeatures;
import internalapi.ApiManager;
import internalapi.ListenerHolder;
import internalapi.ListenerKey;
import internalapi.QueuedApiCall;
import internalapi.RegisterListenerCall;
import internalapi.RegisterMethod;
import internalapi.RegistrationBuilder;
import internalapi.RegistrationInfo;
import internalapi.TaskCallBuilder;

import location.FusedLocationClient;
import location.LastLocationCallback;
import location.LocationCallbackHolder;

import locationapi.CurrentLocationRequest;
import locationapi.LocationUpdateCallback;

import preconditions.Checks;

import kotlin.reflect.KProperty;

import results.ResultCallback;

import tasks.BaseTask;
import tasks.CancellationSource;
import tasks.CompleteListener;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskSource;

import widget.CallDispatcher;

import java.util.Map;
import java.util.TimeZone;

import org.syberel.terremoto.MainActivity;

public final class MainActivityCallbacks implements androidx.activity.result.c_2, ResultCallback, CompleteListener {
   public final MainActivity activity;

   public MainActivityCallbacks(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Receives the permission result as a map from permission name to granted flag. A permission
    * that is missing from the map counts as denied.
    */
   @Override
   public final void g(Object result) {
      MainActivity activity = this.activity;
      Map permissionsMap = (Map) result;
      KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(permissionsMap, "permissionsMap");
      Boolean coarseLocationResult = (Boolean) permissionsMap.get("android.permission.ACCESS_COARSE_LOCATION");
      boolean coarseLocationGranted;
      if (coarseLocationResult != null) {
         coarseLocationGranted = coarseLocationResult;
      } else {
         coarseLocationGranted = false;
      }
      // Before API 33 notifications need no runtime permission, so they count as granted.
      int sdkInt = Build.VERSION.SDK_INT;
      boolean postNotificationsGranted;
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
      boolean disabledApns = !postNotificationsGranted;
      SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
      if (sharedPreferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
         throw null;
      }
      // Saves whether notifications are off. apply() writes to disk asynchronously.
      sharedPreferences.edit().putBoolean("DISABLED_APNS", disabledApns).apply();
      String logTag = activity.getLogTag();
      String message = "coarseLocationGranted:" + coarseLocationGranted + ", postNotificationsGranted:" + postNotificationsGranted;
      // With logging off this still throws when LibraryConfig was never initialized. With logging
      // on, the config is not checked.
      if (!LibraryConfig.loggingEnabled) {
         if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
         }
      } else {
         Log.d(logTag, message == null ? "(null)" : message);
      }
      // Location is fetched only when coarse location was granted in this result. The self-check
      // below then accepts either fine or coarse location.
      if (coarseLocationGranted) {
         if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
               throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
         } else {
            Log.d("MainActivity/cacheCurrentLocation", "cacheCurrentLocation called");
         }
         if (AppDefaults.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") == 0
            || AppDefaults.checkSelfPermission(activity, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            // API 29 and up makes one current-location request. Older versions register for
            // location updates delivered to SingleLocationCallback.
            if (sdkInt >= 29) {
               ApiClient fusedLocationClient = activity.fusedLocationClient;
               if (fusedLocationClient == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                  throw null;
               }

               CancellationSource cancellationSource = new CancellationSource();
               Checks.checkPriority(102);
               CurrentLocationRequest currentLocationRequest = new CurrentLocationRequest(60000L, 0, 102, Long.MAX_VALUE, false, 0, null, new WorkSource((WorkSource) null), null);
               // The cancellation source was just created, so this check always passes here.
               Checks.checkArgument(!cancellationSource.token.isCancellationRequested(), "cancellationToken may not be already canceled");
               TaskCallBuilder callBuilder = new TaskCallBuilder();
               callBuilder.call = new CallDispatcher(29, currentLocationRequest, cancellationSource);
               callBuilder.methodKey = 2415;
               // The result of locationTask is forwarded into taskSource by LastLocationCallback.
               // The completion and failure listeners are attached to that derived task, not to
               // locationTask.
               Task locationTask = fusedLocationClient.execute(0, callBuilder.build());
               TaskSource taskSource = new TaskSource(cancellationSource);
               LastLocationCallback lastLocationCallback = new LastLocationCallback(taskSource);
               locationTask.getClass();
               TaskExecutor executor = TaskExecutors.executor;
               locationTask.addSuccessListener(executor, lastLocationCallback);
               Task resultTask = taskSource.task;
               androidx.fragment.app.k_2 locationHandler = new androidx.fragment.app.k_2(3, activity);
               CallbackDispatcher dispatcher = new CallbackDispatcher(locationHandler, 4);
               resultTask.getClass();
               resultTask.addCompleteListener(executor, dispatcher);
               resultTask.addFailureListener(new TaskFailureListener(25));
            } else {
               // The registration below reads the callback back from the activity, so this
               // assignment must come first.
               activity.locationCallbackSingle = new SingleLocationCallback(activity);
               Checks.checkArgument(10000L >= 0L, "intervalMillis must be greater than or equal to 0");
               Checks.checkPriority(102);
               long maxUpdateAgeMillis = 0L;
               Checks.checkArgument(maxUpdateAgeMillis == -1L || maxUpdateAgeMillis >= 0L, "maxUpdateAgeMillis must be greater than or equal to 0, or IMPLICIT_MAX_UPDATE_AGE");
               long intervalMillis = 10000L;
               long minUpdateIntervalMillis = 5000L;
               // The update interval is 10000 ms and the fastest interval is min(5000, 10000) =
               // 5000 ms. maxUpdateAgeMillis stays 0, because only -1 is replaced by the interval.
               LocationRequest locationRequest = new LocationRequest(102, 10000L, minUpdateIntervalMillis == -1L ? intervalMillis : Math.min(minUpdateIntervalMillis, intervalMillis), Math.max(0L, 10000L), Long.MAX_VALUE, Long.MAX_VALUE, 1, 0.0F, true, maxUpdateAgeMillis == -1L ? 10000L : maxUpdateAgeMillis, 0, 0, null, false, new WorkSource((WorkSource) null), null);
               FusedLocationClient fusedLocationClient = activity.fusedLocationClient;
               if (fusedLocationClient == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("fusedLocationClient");
                  throw null;
               }

               SingleLocationCallback callback = activity.locationCallbackSingle;
               if (callback == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("locationCallbackSingle");
                  throw null;
               }

               // Callbacks run on the main looper. The current thread's looper is only a fallback
               // and must exist.
               Looper mainLooper = Looper.getMainLooper();
               if (mainLooper == null) {
                  mainLooper = Looper.myLooper();
                  Checks.checkNotNull(mainLooper, "invalid null looper");
               }

               String simpleName = LocationUpdateCallback.class.getSimpleName();
               ListenerHolder listenerHolder = new ListenerHolder(mainLooper, callback, simpleName);
               LocationCallbackHolder callbackHolder = new LocationCallbackHolder(fusedLocationClient, listenerHolder);
               CallDispatcher registerCall = new CallDispatcher(28, callbackHolder, locationRequest);
               RegistrationBuilder registration = new RegistrationBuilder();
               ApiFeatures features = ApiFeatures.NONE;
               registration.register = registerCall;
               registration.unregister = callbackHolder;
               registration.holder = listenerHolder;
               registration.methodKey = 2436;
               ListenerKey key = listenerHolder.key;
               Checks.checkNotNull(key, "Key must not be null");
               ListenerHolder registeredHolder = registration.holder;
               int methodKey = registration.methodKey;
               RegisterMethod registerMethod = new RegisterMethod(registration, registeredHolder, methodKey);
               CallDispatcher unregisterCall = new CallDispatcher(registration, key);
               // Both checks fail if the listener key was cleared before the registration is
               // queued.
               Checks.checkNotNull(registeredHolder.key, "Listener has already been released.");
               Checks.checkNotNull((ListenerKey) unregisterCall.target, "Listener has already been released.");
               ApiManager manager = fusedLocationClient.manager;
               manager.getClass();
               TaskSource registrationSource = new TaskSource();
               // The call is tracked against registrationSource before it is posted to the
               // manager's handler with the current instance counter.
               manager.trackCall(registrationSource, methodKey, fusedLocationClient);
               RegisterListenerCall listenerCall = new RegisterListenerCall(new RegistrationInfo(registerMethod, unregisterCall, features), registrationSource);
               Handler handler = manager.handler;
               handler.sendMessage(handler.obtainMessage(8, new QueuedApiCall(listenerCall, manager.instanceCounter.get(), fusedLocationClient)));
            }
         }
      }
   }

   @Override
   public final void onComplete(BaseTask task) {
      KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      Intrinsics.checkNotNullParameter(task, "task");
      if (!task.isSuccessful()) {
         Log.w("MainActivity/getFCMToken", "Fetching FCM registration token failed", task.getException());
      } else {
         String token = (String) task.getResult();
         // The token is kept on the activity even when the server registration below is skipped.
         activity.fcmToken = token;
         BuildConfig.logDebug("MainActivity/getFCMToken", "Token: " + token + " OldToken: " + AppPrefs.getSavedOnServerDeviceToken());
         // registration is skipped only when everything stored on the server still matches
         if (Intrinsics.areEqual(AppPrefs.getSavedOnServerDeviceToken(), token)) {
            SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
            if (sharedPreferences == null) {
               Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
               throw null;
            }

            // A missing stored entry reads as null and matches only a null current value.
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

                        // The stored OS version defaults to 0, which no real SDK_INT equals, so a
                        // missing entry forces registration.
                        if (sharedPreferences.getInt("SAVEDONSERVER_OSVERSION", 0) == Build.VERSION.SDK_INT) {
                           BuildConfig.logDebug("MainActivity/getFCMToken", "data on server match - no need to register");
                           return;
                        }
                     }
                  }
               }
            }
         }

         // Reached when the token or any stored value differs from the current one.
         BuildConfig.logDebug("MainActivity/getFCMToken", "calling QuakeApi.register from getFCMToken");
         BuildConfig.logDebug("MainActivity/getFCMToken", "filter1 placename is " + AppPrefs.getFilter1PlaceName());
         QuakeService service = QuakeService.INSTANCE;
         // Throws on a null token before anything is sent.
         Intrinsics.checkNotNull(token);
         service.register(token);
      }
   }
}
