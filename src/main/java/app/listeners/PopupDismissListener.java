/*
 * Reacts to a popup closing by posting follow-up work to the main looper, so it runs after the
 * dismiss callback has returned. Action 0 re-enables the given button; any other action posts
 * PostedRunnable with code 18 for the map fragment.
 */
package app.listeners;

import android.os.Handler;
import android.os.Looper;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.button.MaterialButton;

import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.ui.map.MapFragment;

import kotlin.reflect.KProperty;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
   public final int action;
   public final Object target;

   public PopupDismissListener(int action, Object target) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onDismiss() {
      int action = this.action;
      // The target must be a MaterialButton for action 0 and a MapFragment otherwise, or the cast
      // throws.
      Object target = this.target;
      switch (action) {
         case 0: {
            MaterialButton button = (MaterialButton) target;
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            new Handler(Looper.getMainLooper()).post(() -> button.setEnabled(true));
            return;
         }
         default: {
            MapFragment fragment = (MapFragment) target;
            KProperty[] delegatedProperties = MapFragment.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            new Handler(Looper.getMainLooper()).post(new PostedRunnable(18, fragment));
            return;
         }
      }
   }
}
