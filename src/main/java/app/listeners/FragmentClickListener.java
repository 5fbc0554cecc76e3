/*
 * Dispatches a click to one of several fragment actions chosen by an integer code fixed at
 * construction. The actions are: scroll the timeline list back to its first item, call
 * MapFragment.setMapToItaly or EventDetailFragment.moveCamera with true, open the event's link in
 * WebActivity, or snapshot the detail map for sharing. The stored fragment is cast to the type
 * each action expects, so the code and the fragment type must be paired correctly or the cast
 * throws ClassCastException. A code outside 0 to 3 falls through to the snapshot branch.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import app.eventdetail.ShareSnapshotCallback;

import databinding.ItalyFragmentBinding;

import java.net.URL;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import org.syberel.terremoto.WebActivity;
import org.syberel.terremoto.ui.EventDetailFragment;
import org.syberel.terremoto.ui.map.MapFragment;
import org.syberel.terremoto.ui.timeline.ItalyFragment;

import kotlin.reflect.KProperty;

public final class FragmentClickListener implements View.OnClickListener {
   /**
    * 0 scrolls the timeline, 1 and 2 drive map fragments, 3 opens the web page, and any other
    * value takes a snapshot.
    */
   public final int action;
   public final Fragment fragment;

   public FragmentClickListener(Fragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      String title = null;
      Fragment fragment = this.fragment;
      switch (action) {
         case 0: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(fragment, "$fragment");
            ItalyFragmentBinding binding = ((ItalyFragment) fragment).binding;
            // A null binding throws NullPointerException here instead of scrolling.
            Intrinsics.checkNotNull(binding);
            RecyclerView recyclerView = (RecyclerView) binding.seismicEventsRecyclerView;
            // smooth scroll back to the first item
            if (!recyclerView.isLayoutSuppressed()) {
               RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
               // Without a layout manager the click only logs an error and scrolls nothing; a
               // suppressed layout skips both.
               if (layoutManager == null) {
                  Log.e("RecyclerView", "Cannot smooth scroll without a LayoutManager set. Call setLayoutManager with a non-null argument.");
               } else {
                  recyclerView.smoothScrollToPosition(0);
               }
            }
            return;
         }
         case 1: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(fragment, "$fragment");
            ((MapFragment) fragment).setMapToItaly(true);
            return;
         }
         case 2: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(fragment, "$fragment");
            ((EventDetailFragment) fragment).moveCamera(true);
            return;
         }
         case 3: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(fragment, "$fragment");
            EventDetailFragment detailFragment = (EventDetailFragment) fragment;
            Context context = detailFragment.getContext();
            // A fragment with no context ignores the click, so no intent is built or started.
            if (context != null) {
               Intent intentToWebViewer = new Intent(context, WebActivity.class);
               SeismicEvent seismicEvent = detailFragment.seismicEvent;
               // seismicEvent is a late-initialized property; reading it before assignment throws
               // UninitializedPropertyAccessException.
               if (seismicEvent == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("seismicEvent");
                  throw null;
               }

               String link = seismicEvent.getLink();
               if (link != null) {
                  // replaces the old event link prefix with the current one
                  int start = link.indexOf("http://cnt.rm.ingv.it/event/");
                  // Only the first occurrence of the old prefix is rewritten. 28 is the length of
                  // that prefix, so end points just past it: for the old prefix followed by an
                  // event id, start is 0, end is 28, and the result is the new prefix plus the
                  // same id. A link without the old prefix passes through unchanged.
                  if (start >= 0) {
                     int end = 28 + start;
                     if (end < start) {
                        throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index (" + start + ").");
                     }
                     link = new StringBuilder().append(link, 0, start)
                        .append((CharSequence) "https://terremoti.ingv.it/event/")
                        .append(link, end, link.length()).toString();
                  }
               } else {
                  link = null;
               }

               // With no link the web activity is still started, just without URL or title extras.
               if (link != null) {
                  intentToWebViewer.putExtra("extra_url", link);
                  try {
                     // The title is the URL's host; a malformed URL leaves title null, and that
                     // null title is still put as an extra.
                     title = new URL(link).getHost();
                  } catch (Exception e) {
                  }
                  intentToWebViewer.putExtra("extra_title", title);
               }

               detailFragment.startActivity(intentToWebViewer);
               Activity activity = detailFragment.getActivity();
               if (activity != null) {
                  // Slides the web activity in from below with no exit animation for the current
                  // screen.
                  activity.overridePendingTransition(R.anim.slide_in_up, 0);
               }
            }
            return;
         }
         default: {
            KProperty[] delegatedProperties = MainActivity.$$delegatedProperties;
            Intrinsics.checkNotNullParameter(fragment, "$fragment");
            EventDetailFragment detailFragment = (EventDetailFragment) fragment;
            ShareSnapshotCallback snapshotCallback = new ShareSnapshotCallback(detailFragment);
            // googleMap is also late-initialized, so a snapshot click before it is assigned
            // throws.
            GoogleMap googleMap = detailFragment.googleMap;
            if (googleMap == null) {
               Intrinsics.throwUninitializedPropertyAccessException("googleMap");
               throw null;
            }

            // asks the map for a snapshot through its remote delegate
            try {
               if (false) {
                  throw (RemoteException) null;
               }
               // The snapshot comes back to the callback, which shares it.
               googleMap.snapshot(snapshotCallback);
               return;
            } catch (RemoteException e) {
               // A remote failure from the map service is rethrown unchecked as
               // RuntimeRemoteException, so onClick needs no throws clause.
               throw new RuntimeRemoteException(e);
            }
         }
      }
   }
}
