package org.syberel.terremoto.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.eventdetail.TopSheetDetailFragment;
import databinding.FragmentTopSheetDetailBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.snackbar.Snackbar;
import standin.maps.MapMarker;
import standin.maps.StandInMap;
import standin.maps.StandInMaps;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.AppRun;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import org.syberel.terremoto.WebActivity;
import org.syberel.terremoto.TestServer;

/** The event detail opened from MainActivity, against the quake server and map stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EventDetailFragmentTest {
    /**
     * Set by setUp for each test; events is the list the Italy tab's view model holds, compared
     * below with the markers' tags.
     */
    private MainActivity activity;
    private List<SeismicEvent> events;

    @Before
    public void setUp() {
        activity = AppRun.start();
        events = activity.italyFragment.getViewModel().getEvents().getValue();
        // A snackbar left current by an earlier test would only weakly hold the next one while
        // it hides, so a held one takes its turn and goes first.
        Snackbar held = Snackbar.make(activity.findViewById(android.R.id.content), "", Snackbar.LENGTH_INDEFINITE);
        held.show();
        // Advancing the clock one second after show and again after dismiss lets each snackbar
        // animation finish, so the held snackbar is gone before the test begins.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        held.dismiss();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Finds a fixture event by its id in the loaded list; an id the server's data lacks fails the
     * test with that id rather than with a null later on.
     */
    private SeismicEvent event(String id) {
        for (SeismicEvent e : events) {
            if (id.equals(e.getE_id())) return e;
        }
        throw new AssertionError("no event " + id);
    }

    /** The event's detail, opened from its row in the list. */
    private EventDetailFragment open(SeismicEvent event) {
        return AppRun.openFromList(activity, event.getE_id());
    }

    private String snackbarText(EventDetailFragment fragment) {
        // lets the snackbar come in
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The snackbar is looked up inside the fragment's container; with none there, the null
        // makes the caller's assertEquals fail showing the expected text.
        TextView text = fragment._binding.container.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void showsTheEventAndTheOthersWithTheCameraOnItAndItsValuesOnTop() {
        SeismicEvent norcia = event("41230588");
        EventDetailFragment fragment = open(norcia);
        StandInMap map = StandInMaps.latest();
        List<MapMarker> markers = map.markers();
        // One marker per listed event, the opened event first, titled with its magnitude, a dash
        // and its place.
        assertEquals(events.size(), markers.size());
        assertEquals(norcia, markers.get(0).tag());
        assertEquals("2.1 - 3 km SW Norcia (PG)", markers.get(0).title());
        // Italian land: zoom 9, the centre 0.2 degrees north of the event
        assertEquals(9f, map.position().zoom, 0f);
        assertEquals(norcia.getLat() + 0.2, map.position().target.latitude, 1e-4);
        assertEquals(norcia.getLon(), map.position().target.longitude, 1e-6);
        // less than a day old: the red pulse
        assertEquals(View.VISIBLE, fragment._binding.pulseRed.getVisibility());

        TopSheetDetailFragment top = (TopSheetDetailFragment) fragment.getChildFragmentManager().findFragmentById(R.id.top_sheet_container);
        FragmentTopSheetDetailBinding sheet = top.binding;
        assertEquals("2.1", sheet.magnitudeView.getText().toString());
        assertEquals("ML", sheet.typeView.getText().toString());
        assertEquals("±0.2", sheet.magnitudeErrorView.getText().toString());
        // the test locale is en-US: miles
        assertEquals("±0.5", sheet.depthErrorView.getText().toString());
        assertEquals("3 km SW Norcia (PG)", sheet.placeView.getText().toString());
        assertEquals(View.VISIBLE, sheet.flagView.getVisibility());
        assertEquals(View.GONE, sheet.distanceContainer.getVisibility());
    }

    @Test
    public void feltMapButtonTogglesTheHeatmapOfTheFeltReports() {
        EventDetailFragment fragment = open(event("41230412"));
        StandInMap map = StandInMaps.latest();
        assertEquals(View.VISIBLE, fragment._binding.fabFeltmap.getVisibility());
        // The first click starts the heatmap load; the overlay appears only once that answer
        // reaches the main looper, hence the await.
        fragment._binding.fabFeltmap.performClick();
        assertTrue(TestServer.await(() -> !map.tileOverlays().isEmpty()));
        assertEquals(View.GONE, fragment._binding.loadingIndicator.getVisibility());
        assertEquals(fragment.getString(R.string.feltmap_toast), snackbarText(fragment));
        assertFalse(fragment.eventItems.isEmpty());

        // The second click needs just one idle, with no await, for the overlay to be gone.
        fragment._binding.fabFeltmap.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.tileOverlays().isEmpty());
    }

    @Test
    public void rotationBeforeTheMapIsReadyShowsTheDetailAgain() {
        // Opens the detail directly and commits the transaction at once without idling the main
        // looper, so the rotation comes before any work queued there has run.
        activity.showEventDetail(event("41230588"), events, activity.italyFragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        MainActivity turned = AppRun.rotate();
        assertTrue(turned.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main) instanceof EventDetailFragment);
    }

    @Test
    public void pastEventsButtonAddsTheServersEventsAroundAndTheirCount() {
        EventDetailFragment fragment = open(event("41230588"));
        StandInMap map = StandInMaps.latest();
        // Counted before the click, so the wait is for exactly three added markers, the count the
        // snackbar also reports.
        int before = map.markers().size();
        fragment._binding.fabPastEvents.performClick();
        assertTrue(TestServer.await(() -> map.markers().size() == before + 3));
        // The expected text is built from the same format string and arguments, its count matching
        // the three new markers.
        assertEquals(fragment.getString(R.string.events_in_radius_shown_1983, 3, 3.5f, "30mi", "1983"), snackbarText(fragment));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSendsTheScreenAndTextRecenterAndTheIngvLinkWork() {
        SeismicEvent norcia = event("41230588");
        EventDetailFragment fragment = open(norcia);
        fragment._binding.shareButton.performClick();
        ShadowLooper.idleMainLooper();
        // The share goes out as a chooser wrapping an ACTION_SEND intent whose stream is a content
        // URI under the app's file provider authority.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.syberel.terremoto.provider", image.getAuthority());
        assertTrue(image.getPath().endsWith("screenshot.png"));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("a magnitude 2.1 ML earthquake hit Norcia"));
        assertTrue(text, text.contains("?e_id=41230588"));

        StandInMap map = StandInMaps.latest();
        // Moves the camera far from the event so that recenter has something to undo; it must
        // bring back the framing checked in the first test.
        fragment.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(40, 10), 5));
        fragment._binding.recenterButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(9f, map.position().zoom, 0f);
        assertEquals(norcia.getLat() + 0.2, map.position().target.latitude, 1e-4);

        fragment._binding.ingvButton.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The INGV page opens in the app's WebActivity, its URL built from the event id and its
        // title the site's host name.
        assertEquals("https://terremoti.ingv.it/event/41230588", web.getStringExtra("extra_url"));
        assertEquals("terremoti.ingv.it", web.getStringExtra("extra_title"));
    }
}
