package tasks;

import android.app.Service;

import kotlin.jvm.internal.Intrinsics;

import app.map.AppPrefs;
import app.map.QuakeService;

/**
 * Work posted for later on a looper. Action 18 sends a new FCM token to the quake server, as the
 * start does with the token it fetches: only when it differs from the one the server last stored.
 */
public final class TaskRunnable implements Runnable {
   public final int action;
   public final Service service;
   public final String token;

   public TaskRunnable(int action, Service service, String token) {
      this.action = action;
      this.service = service;
      this.token = token;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 18: {
            // areEqual is null-safe. With nothing saved, any non-null token differs and registers;
            // an equal token sends nothing.
            if (!Intrinsics.areEqual(AppPrefs.getSavedOnServerDeviceToken(), this.token)) {
               QuakeService.INSTANCE.register(this.token);
            }
            return;
         }
         // Other action numbers do nothing.
         default:
            return;
      }
   }
}
