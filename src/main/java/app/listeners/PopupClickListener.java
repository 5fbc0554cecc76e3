/*
 * Handles two unrelated clicks whose arguments arrive untyped in first, second and third and are
 * cast according to the action. Action 0 takes a button, a ListPopupWindow and the activity, and
 * opens the magnitude filter popup anchored to the clicked view, with MagnitudeItemClickListener
 * applying the choice. Any other action takes a place search fragment, a place name and a
 * Location, and passes that place to QuakeService.setFilter with PredictionsUpdater as the
 * callback. Arguments in the wrong order or of the wrong type fail with ClassCastException at
 * click time.
 */
package app.listeners;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.ArrayAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.map.QuakeService;

import app.placesearch.PlaceSearchFragment;
import app.placesearch.PredictionsUpdater;

import app.util.BuildConfig;

import com.google.android.material.button.MaterialButton;

import androidx.core.content.ContextCompat;

import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;

import kotlin.reflect.KProperty;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupClickListener implements View.OnClickListener {
   /** The magnitude filter labels, by the position MagnitudeItemClickListener stores. */
   public static final String[] minMagStrings = {"0+", "2+", "3+", "5+"};
   /**
    * 0 opens the popup; every other value sets the place filter.
    */
   public final int action;
   public final Object first;
   public final Object second;
   public final Object third;

   public PopupClickListener(Object first, Object second, Object third, int action) {
      this.action = action;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void onClick(View view) {
      switch (action) {
         case 0: {
            MaterialButton button = (MaterialButton) this.first;
            ListPopupWindow listPopupWindow = (ListPopupWindow) this.second;
            MainActivity activity = (MainActivity) this.third;
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(listPopupWindow, "$listPopupWindow");
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // The button is disabled while the popup opens; nothing in this branch enables it
            // again.
            button.setEnabled(false);
            Context appContext = BuildConfig.appContext;
            if (appContext == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appContext");
               throw null;
            }

            // The offsets are 7 and 5 density-independent pixels converted to pixels and negated,
            // so at density 2.0 the popup shifts 14 px left and 10 px up; the int cast drops
            // fractions.
            listPopupWindow.setHorizontalOffset(-(int) (7 * appContext.getResources().getDisplayMetrics().density));
            Context context = BuildConfig.appContext;
            if (context == null) {
               Intrinsics.throwUninitializedPropertyAccessException("appContext");
               throw null;
            }

            listPopupWindow.setVerticalOffset(-(int) (5 * context.getResources().getDisplayMetrics().density));
            listPopupWindow.setAnchorView(view);
            listPopupWindow.setAdapter(new ArrayAdapter<>(activity, R.layout.item_popup_magfilter, minMagStrings));
            // -2 is LayoutParams.WRAP_CONTENT, so the popup sizes itself to its items.
            listPopupWindow.setWidth(-2);
            listPopupWindow.setHeight(-2);
            listPopupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.popup_background));
            listPopupWindow.setOnItemClickListener(new MagnitudeItemClickListener(listPopupWindow, activity, button));
            listPopupWindow.show();
            return;
         }
         default: {
            PlaceSearchFragment fragment = (PlaceSearchFragment) this.first;
            String placeName = (String) this.second;
            Location location = (Location) this.third;
            QuakeService service = QuakeService.INSTANCE;
            int filterIndex = fragment.filterNumber;
            // A null place name throws here before any request is made.
            Intrinsics.checkNotNull(placeName);
            Double latitude = location.getLatitude();
            Double longitude = location.getLongitude();
            Integer zero = 0;
            PredictionsUpdater callback = new PredictionsUpdater(fragment, 1);
            service.getClass();
            // The place name fills two parameters, with 3.0 and 0 as fixed values and the
            // fragment's filterNumber as the index.
            QuakeService.setFilter(3.0F, filterIndex, latitude, longitude, zero, placeName, placeName, callback);
            return;
         }
      }
   }
}
