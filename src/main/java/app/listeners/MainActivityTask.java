package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import app.placesearch.PlaceSearchFragment;

import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import org.syberel.terremoto.ui.EventDetailFragment;

import kotlin.reflect.KProperty;

/**
 * Action 0 sets up the toolbar and up button for event detail. Any other action does so for place
 * search.
 */
public final class MainActivityTask implements Runnable {
   public final int action;
   public final MainActivity activity;

   public MainActivityTask(MainActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void run() {
      int action = this.action;
      MainActivity activity = this.activity;
      switch (action) {
         case 0: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            Fragment eventDetailFragment = activity.eventDetailFragment;
            if (eventDetailFragment != null) {
               activity.setupToolbar(eventDetailFragment);
            }

            View upButton = (ImageView) activity.findViewById(R.id.up_button);
            // The event detail branch tolerates a missing up button. The place search branch
            // throws a NullPointerException if the view is absent.
            if (upButton != null) {
               upButton.setOnClickListener(new ActivityClickListener(activity, 0));
            }
            return;
         }
         default: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            PlaceSearchFragment placeSearchFragment = activity.placeSearchFragment;
            if (placeSearchFragment != null) {
               activity.setupToolbar(placeSearchFragment);
            }

            ((ImageView) activity.findViewById(R.id.up_button)).setOnClickListener(new ActivityClickListener(activity, 1));
            return;
         }
      }
   }
}
