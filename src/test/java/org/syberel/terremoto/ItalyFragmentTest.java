/*
 * Robolectric tests of the quake list tab in MainActivity, each started through AppRun against the
 * shared TestServer. They cover grouping under day headers, showing the list again after rotation,
 * a toast when the server is down, pull-to-refresh held back for a minute, paging when the end of
 * the list is reached, and a magnitude filter that survives a new start. Server request counts are
 * read before each action and compared with that first reading, because the same server object
 * serves every test.
 */
package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.valvilio.EventItem;
import app.valvilio.HeaderItem;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.terremoto.ui.timeline.ItalyFragment;

@RunWith(RobolectricTestRunner.class)
public class ItalyFragmentTest {
    @Test
    public void listShowsServerEventsUnderTodayYesterdayEarlier() {
        List<?> rows = AppRun.start().italyFragment.adapter.items;
        assertEquals("TODAY", ((HeaderItem) rows.get(0)).getText());
        // Row 0 is the TODAY header, so the scan starts at 1. The first header found after it is
        // taken as YESTERDAY, and any later header is taken as EARLIER; a fourth header would
        // overwrite earlier.
        int yesterday = -1;
        int earlier = -1;
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i) instanceof HeaderItem) {
                if (yesterday < 0) yesterday = i; else earlier = i;
            }
        }
        assertEquals("YESTERDAY", ((HeaderItem) rows.get(yesterday)).getText());
        assertEquals("EARLIER", ((HeaderItem) rows.get(earlier)).getText());
        // Each header needs at least one event row below it. For example, headers at rows 0, 4 and
        // 9 in a list of 12 rows pass, while headers at rows 4 and 5 side by side fail.
        assertTrue(yesterday > 1 && earlier > yesterday + 1 && rows.size() > earlier + 1);
        assertTrue(rows.stream().anyMatch(r -> r instanceof EventItem && ((EventItem) r).getSeismicEvent().getP_id() != null));
    }

    @Test
    public void rotationShowsTheListAgain() {
        AppRun.start();
        MainActivity again = AppRun.rotate();
        assertTrue(TestServer.await(() -> again.italyFragment.adapter.getItemCount() > 3));
    }

    @Test
    public void serverDownShowsNetworkError() {
        // The finally block brings the server back up, since later tests use the same SERVER
        // instance.
        AppRun.server().setDown(true);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(TestServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
            assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
        } finally {
            AppRun.server();
        }
    }

    @Test
    public void pullToRefreshFetchesAgainAfterAMinute() throws Exception {
        QuakeServer server = AppRun.server();
        ItalyFragment list = AppRun.start().italyFragment;
        int fetches = server.requestCount("/italy.json");
        // the pull's end: the layout calls the listener the list gave it
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(list.binding.swipeRefreshLayout, "mListener");
        pull.onRefresh();
        // This pull comes straight after the start's own fetch, well inside a minute, so it must
        // send no request. The 300 ms sleep gives time for a request to be counted if one were
        // sent.
        Thread.sleep(300);
        TestServer.await(() -> true);
        assertEquals(fetches, server.requestCount("/italy.json"));
        // Moving lastRequestTime back by 60001 ms makes the last fetch just over 60000 ms old, so
        // the next pull must raise the count by exactly one.
        list.lastRequestTime -= 60001; // a minute later
        pull.onRefresh();
        assertTrue(TestServer.await(() -> server.requestCount("/italy.json") == fetches + 1));
    }

    @Test
    public void scrollingToTheEndLoadsExtendedEvents() {
        QuakeServer server = AppRun.server();
        ItalyFragment list = AppRun.start().italyFragment;
        // Scrolling far past the list's height reaches its last row, which must trigger exactly
        // one request for the extended feed.
        list.binding.seismicEventsRecyclerView.scrollBy(0, 100000);
        assertTrue(TestServer.await(() -> server.requestCount("/italy-ext.json") == 1));
    }

    @Test
    public void magnitudeFilterKeepsThreeOrMoreAcrossRestart() {
        MainActivity activity = AppRun.start();
        // The filter button opens a popup list, and position 2 is the 3+ entry, as the button's "M
        // 3+" text confirms after the new start.
        activity.findViewById(R.id.magfilter_button).performClick();
        AppRun.tapPopupItem(2); // 3+
        assertMagnitudesAtLeast3(activity.italyFragment);

        // A second start builds a new activity, which has to read the chosen filter back from
        // storage.
        MainActivity again = AppRun.start();
        assertMagnitudesAtLeast3(again.italyFragment);
        assertEquals("M 3+", ((MaterialButton) again.findViewById(R.id.magfilter_button)).getText().toString());
    }

    private static void assertMagnitudesAtLeast3(ItalyFragment list) {
        List<SeismicEvent> shown = list.getViewModel().getEvents().getValue();
        // The empty case is ruled out first, because an empty list would pass the magnitude loop
        // without checking anything.
        assertTrue(!shown.isEmpty());
        for (SeismicEvent event : shown) {
            assertTrue(event.getMa() >= 3);
        }
    }
}
