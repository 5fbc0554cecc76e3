/*
 * Handles a click by popping the activity's top fragment off the back stack, setting up the
 * toolbar for the fragment recorded as previous, and clearing the activity's reference to the
 * fragment just closed. The action code picks which reference is cleared.
 */
package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import org.syberel.terremoto.MainActivity;

import kotlin.reflect.KProperty;

public final class ActivityClickListener implements View.OnClickListener {
   /**
    * 0 clears eventDetailFragment; every other value clears placeSearchFragment.
    */
   public final int action;
   public final MainActivity activity;

   public ActivityClickListener(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      MainActivity activity = this.activity;
      switch (action) {
         case 0: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // previousFragment is read after the pop, and when it is null setupToolbar is skipped
            // and the toolbar is left as it was.
            activity.getSupportFragmentManager().popBackStack();
            Fragment previousFragment = activity.previousFragment;
            if (previousFragment != null) {
               activity.setupToolbar(previousFragment);
            }

            activity.eventDetailFragment = null;
            return;
         }
         default: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.getSupportFragmentManager().popBackStack();
            Fragment previousFragment = activity.previousFragment;
            if (previousFragment != null) {
               activity.setupToolbar(previousFragment);
            }

            activity.placeSearchFragment = null;
            return;
         }
      }
   }
}
