package org.syberel.terremoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.widget.ListPopupWindow;

import app.listeners.MagnitudeItemClickListener;
import app.timeline.handlers.ReviewFlowListener;
import app.valvilio.EventItem;
import app.valvilio.HeaderItem;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.terremoto.ui.timeline.ItalyFragment;

@RunWith(RobolectricTestRunner.class)
public class ItalyFragmentTest {
    private static ItalyFragment startList() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ItalyFragment list = activity.italyFragment;
        AppRun.idleUntil(() -> list.adapter.items.size() > 3);
        return list;
    }

    @Test
    public void listShowsServerEventsUnderTodayYesterdayEarlier() throws Exception {
        AppRun.server();
        List<?> rows = startList().adapter.items;
        assertEquals("TODAY", ((HeaderItem) rows.get(0)).getText());
        int yesterday = -1;
        int earlier = -1;
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i) instanceof HeaderItem) {
                if (yesterday < 0) yesterday = i; else earlier = i;
            }
        }
        assertEquals("YESTERDAY", ((HeaderItem) rows.get(yesterday)).getText());
        assertEquals("EARLIER", ((HeaderItem) rows.get(earlier)).getText());
        assertTrue(yesterday > 1 && earlier > yesterday + 1 && rows.size() > earlier + 1);
        assertTrue(rows.stream().anyMatch(r -> r instanceof EventItem && ((EventItem) r).getSeismicEvent().getP_id() != null));
    }

    @Test
    public void serverDownShowsNetworkError() throws Exception {
        AppRun.server().setDown(true);
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Network error, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        QuakeServer server = AppRun.server();
        ItalyFragment list = startList();
        int fetches = server.requestCount("/italy.json");
        list.lastRequestTime -= 60001; // a minute later
        new ReviewFlowListener(list).onRefresh();
        AppRun.idleUntil(() -> server.requestCount("/italy.json") == fetches + 1);
    }

    @Test
    public void scrollingToTheEndLoadsExtendedEvents() throws Exception {
        QuakeServer server = AppRun.server();
        ItalyFragment list = startList();
        list.binding.seismicEventsRecyclerView.scrollBy(0, 100000);
        AppRun.idleUntil(() -> server.requestCount("/italy-ext.json") == 1);
    }

    @Test
    public void magnitudeFilterKeepsThreeOrMoreAcrossRestart() throws Exception {
        AppRun.server();
        ItalyFragment list = startList();
        MainActivity activity = (MainActivity) list.requireActivity();
        MaterialButton button = activity.findViewById(R.id.magfilter_button);
        new MagnitudeItemClickListener(new ListPopupWindow(activity), activity, button).onItemClick(null, null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertMagnitudesAtLeast3(list);

        ItalyFragment again = startList();
        assertMagnitudesAtLeast3(again);
        assertEquals("M 3+", ((MaterialButton) again.requireActivity().findViewById(R.id.magfilter_button)).getText().toString());
    }

    private static void assertMagnitudesAtLeast3(ItalyFragment list) {
        List<SeismicEvent> shown = list.getViewModel().getEvents().getValue();
        assertTrue(!shown.isEmpty());
        for (SeismicEvent event : shown) {
            assertTrue(event.getMa() >= 3);
        }
    }
}
