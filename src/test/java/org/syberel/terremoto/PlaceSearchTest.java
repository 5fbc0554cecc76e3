/*
 * Robolectric tests of picking filter 2's place through PlaceSearchFragment, opened from the
 * settings tab of MainActivity. setUp puts the device in Pisa, grants the location and
 * notification permissions, and waits for a saved token and a cached location before switching to
 * settings; tearDown clears both. search() opens the search and types a query, and row() lays out
 * the results so a row exists to tap. Each pick is checked in AppPrefs, in the server's filter 2
 * for this udid, and by the search closing back onto the same SettingsFragment.
 */
package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.map.AppPrefs;
import app.placesearch.PlaceSearchFragment;
import app.util.BuildConfig;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.terremoto.ui.settings.SettingsFragment;

import places.PlaceResultItem;

import standin.location.FusedLocation;

/** A filter's place search from the settings in MainActivity, with the Places stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlaceSearchTest {
    private final QuakeServer server = TestServer.SERVER;
    private MainActivity activity;
    private SettingsFragment settings;

    @Before
    public void setUp() {
        server.setDown(false);
        // the device is in Pisa, and the user lets the app know it
        Location pisa = new Location("fused");
        pisa.setLatitude(43.7228);
        pisa.setLongitude(10.4017);
        FusedLocation.setLocation(pisa);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tests later read the server's filter for this udid and a label built from the cached
        // location, so both must be in place first.
        assertTrue(TestServer.await(() -> AppPrefs.getSavedOnServerDeviceToken() != null && BuildConfig.lastLocation != null));
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_settings);
        idle(0);
        settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
    }

    @After
    public void tearDown() {
        FusedLocation.setLocation(null);
        BuildConfig.lastLocation = null;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Opens filter 2's search and types text; the query goes after the typing pause. */
    private PlaceSearchFragment search(String text) {
        settings.binding.filter2PlaceButton.performClick();
        // The 200 ms idle lets the search open. After typing, 400 ms of looper time let the
        // delayed query run.
        idle(200);
        PlaceSearchFragment search = activity.placeSearchFragment;
        assertEquals(View.VISIBLE, activity.findViewById(R.id.up_button).getVisibility());
        if (text != null) {
            search.binding.searchField.setText(text);
            idle(400);
        }
        return search;
    }

    private static View row(PlaceSearchFragment search, int position) {
        RecyclerView list = search.binding.resultsRecyclerView;
        // Measuring and laying out the list at 480 by 800 pixels gives it bound rows. Without
        // that, findViewHolderForAdapterPosition can return null, and reading itemView then
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void typingLuccaListsItAndPickingItMakesItFilter2() {
        PlaceSearchFragment search = search("Lucca");
        // Lucca must be the first prediction, and the adapter must show exactly as many rows as
        // there are predictions.
        assertEquals("Lucca", ((PlaceResultItem) search.predictions.get(0)).placeName);
        assertEquals(search.predictions.size(), search.binding.resultsRecyclerView.getAdapter().getItemCount());

        row(search, 0).performClick();
        assertTrue(TestServer.await(() -> "Lucca".equals(AppPrefs.getFilter2PlaceName())));
        assertEquals("Lucca", AppPrefs.getFilter2PlaceCode());
        // The coordinates stored with the pick are 43.8429 and 10.5027, checked to within 1e-6.
        assertEquals(43.8429, AppPrefs.getFilter2Lat(), 1e-6);
        assertEquals(10.5027, AppPrefs.getFilter2Lon(), 1e-6);
        // The server's filter 2 for this udid must name the place as well.
        assertEquals("Lucca", server.filter(AppPrefs.getUdid(), 2).get("place").getAsString());
        assertTrue(TestServer.await(() -> activity.placeSearchFragment == null));
        assertSame(settings, activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main));
        assertEquals("Lucca", settings.binding.filter2PlaceName.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.up_button).getVisibility());
    }

    @Test
    public void noMatchListsNothingAndAFailedFetchLeavesTheSearch() {
        PlaceSearchFragment search = search("Lucca");
        // A query that matches nothing must leave the results empty.
        search.binding.searchField.setText("Xqzzy");
        idle(400);
        assertEquals(0, search.binding.resultsRecyclerView.getAdapter().getItemCount());

        // a place the stand-in no longer knows
        search.predictions.add(new PlaceResultItem("Atlantide", "it-atlantide"));
        // notifyDataSetChanged makes the added row bindable. Tapping it asks for a place that
        // cannot be fetched, and the search must still close with filter 2 left unset.
        search.adapter.notifyDataSetChanged();
        row(search, 0).performClick();
        idle(0);
        assertTrue(TestServer.await(() -> !search.isAdded()));
        assertSame(settings, activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main));
        assertNull(AppPrefs.getFilter2PlaceName());
    }

    @Test
    public void aKnownLocationInItalyShowsItsTownAndATapMakesItThePlace() {
        // Passing null skips typing, so only the current-location label for the cached Pisa fix is
        // tested.
        PlaceSearchFragment search = search(null);
        assertTrue(TestServer.await(() -> search.binding.currentLocationLabel.getVisibility() == View.VISIBLE));
        assertEquals("Pisa", search.binding.currentLocationLabel.getText().toString());

        search.binding.currentLocationLabel.performClick();
        assertTrue(TestServer.await(() -> "Pisa".equals(AppPrefs.getFilter2PlaceName())));
        assertEquals(43.7228, AppPrefs.getFilter2Lat(), 1e-6);
        // Tapping the label stores the cached latitude 43.7228, both locally and in the server's
        // filter 2.
        assertEquals(43.7228, server.filter(AppPrefs.getUdid(), 2).get("lat").getAsDouble(), 1e-6);
        assertTrue(TestServer.await(() -> activity.placeSearchFragment == null));
    }
}
