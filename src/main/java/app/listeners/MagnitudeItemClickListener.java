/*
 * Applies a choice from the magnitude filter popup. It closes the popup and, only when the chosen
 * position differs from the stored one, saves the new position, calls setMagFilterText on the
 * button and filters the Italy timeline by the matching minimum magnitude. The position is saved
 * before it is read back, so the button and the filter both work from the new value.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

import app.map.AppPrefs;

import com.google.android.material.button.MaterialButton;

import config.LibraryConfig;

import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.ui.timeline.ItalyFragment;

import kotlin.reflect.KProperty;

import androidx.appcompat.widget.ListPopupWindow;

public final class MagnitudeItemClickListener implements AdapterView.OnItemClickListener {
   public final ListPopupWindow popup;
   public final MainActivity activity;
   public final MaterialButton button;

   public MagnitudeItemClickListener(ListPopupWindow popup, MainActivity activity, MaterialButton button) {
      this.popup = popup;
      this.activity = activity;
      this.button = button;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int pos, long id) {
      KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
      ListPopupWindow popup = this.popup;
      Intrinsics.checkNotNullParameter(popup, "$listPopupWindow");
      MainActivity activity = this.activity;
      Intrinsics.checkNotNullParameter(activity, "this$0");
      popup.dismiss();
      // Picking the entry that is already active only dismisses the popup.
      if (pos != AppPrefs.getMagFilterTimelineItaly()) {
         String message = "setOnItemClickListener popupMenu pos " + pos;
         // Even with logging off, an uninitialized LibraryConfig throws IllegalStateException
         // here.
         if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
               throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
         } else {
            Log.d("MainActivity", message == null ? "(null)" : message);
         }

         SharedPreferences sharedPreferences = AppPrefs.sharedPreferences;
         if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
         }

         // apply writes to disk asynchronously but updates the in-memory preferences at once, so
         // later reads from this preferences object see pos.
         sharedPreferences.edit().putInt("MAGFILTER_TIMELINEITALY", pos).apply();
         MaterialButton button = this.button;
         Intrinsics.checkNotNull(button);
         MainActivity.setMagFilterText(button);
         ItalyFragment italyFragment = activity.italyFragment;
         // getClass serves only as a null check: a missing italyFragment throws
         // NullPointerException here.
         italyFragment.getClass();
         int magFilter = AppPrefs.getMagFilterTimelineItaly();
         // maps the selected filter position to a minimum magnitude
         int minMag = 0;
         // Positions 0, 1, 2 and 3 give 0, 2, 3 and 5, matching the popup labels 0+, 2+, 3+ and
         // 5+; any other value keeps 0. For example, position 2 passes 3 to
         // filterEventsByMagnitude.
         if (magFilter != 0) {
            if (magFilter != 1) {
               if (magFilter != 2) {
                  if (magFilter == 3) {
                     minMag = 5;
                  }
               } else {
                  minMag = 3;
               }
            } else {
               minMag = 2;
            }
         }

         italyFragment.getViewModel().filterEventsByMagnitude(minMag);
      }
   }
}
