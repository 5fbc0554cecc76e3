package org.syberel.terremoto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.valvilio.EventItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.terremoto.ui.EventDetailFragment;


/** The app run as a user runs it, against the quake server stand-in (TestServer). */
public final class AppRun {
    /** The shared server (TestServer), up: the app's Retrofit client keeps the first base URL it reads. */
    public static QuakeServer server() {
        // SERVER is shared by every test class, so a down state left by an earlier test is cleared
        // before each use.
        TestServer.SERVER.setDown(false);
        return TestServer.SERVER;
    }

    /**
     * The controller of the latest start(); rotate() acts on it, so calling rotate() before any
     * start() throws NullPointerException.
     */
    private static ActivityController<MainActivity> started;

    /** MainActivity started, idled until its quake list has loaded. */
    public static MainActivity start() {
        // The server must be up before the activity is built, or its first list fetch fails.
        server();
        started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = started.get();
        // With the TODAY, YESTERDAY and EARLIER header rows, more than 3 rows means at least one
        // event has arrived. A timeout fails here, not in the caller.
        assertTrue(TestServer.await(() -> activity.italyFragment.adapter.getItemCount() > 3));
        return activity;
    }

    /** The activity start() gave, recreated with its saved state as a screen rotation does. */
    public static MainActivity rotate() {
        started.recreate();
        // Lets the fragments restored from the saved state finish their transactions before the
        // new activity is read.
        ShadowLooper.idleMainLooper();
        return started.get();
    }

    /** Taps an item of nav_view: R.id.navigation_list, navigation_map or navigation_settings. */
    public static void navigate(MainActivity activity, int item) {
        activity.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(item);
        // Runs the tab's fragment transaction, so the caller sees the new screen.
        ShadowLooper.idleMainLooper();
    }

    /** Scrolls to the event's row in the list, taps it, then the details button of the dialog it shows. */
    public static EventDetailFragment openFromList(MainActivity activity, String eId) {
        List<?> rows = activity.italyFragment.adapter.items;
        int row = 0;
        // Skips header rows. There is no bound, so an eId that is not in the list ends in
        // IndexOutOfBoundsException.
        while (!(rows.get(row) instanceof EventItem) || !eId.equals(((EventItem) rows.get(row)).getSeismicEvent().getE_id())) {
            row++;
        }
        RecyclerView list = activity.italyFragment.binding.seismicEventsRecyclerView;
        // RecyclerView has view holders only for rows that are laid out, so it scrolls 100 px at a
        // time until the row is bound. This never ends if the row cannot be reached.
        while (list.findViewHolderForAdapterPosition(row) == null) {
            list.scrollBy(0, 100);
        }
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The tag must be the one the list uses when it shows the dialog, or dialog is null.
        DialogFragment dialog = (DialogFragment) activity.italyFragment.getChildFragmentManager().findFragmentByTag("SeiEveDialogFragment");
        ((AlertDialog) dialog.requireDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return (EventDetailFragment) activity.eventDetailFragment;
    }

    /** The event of the detail screen on show, or null. */
    public static SeismicEvent detailEvent(MainActivity activity) {
        // The field can still point at a fragment that has been removed, so isAdded() decides
        // whether a detail is on show.
        if (activity.eventDetailFragment == null || !activity.eventDetailFragment.isAdded()) {
            return null;
        }
        return activity.eventDetailFragment.requireArguments().getParcelable("arg_seismic_event");
    }

    /** Taps the row at position of the popup on show (a ListPopupWindow's list). */
    public static void tapPopupItem(int position) {
        ListView list = findList(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // performItemClick needs a row view; getView with a null convertView builds a fresh one.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
