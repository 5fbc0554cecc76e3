package org.syberel.terremoto.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.map.AppPrefs;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.AppRun;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import org.syberel.terremoto.TestServer;

import standin.maps.MapMarker;
import standin.maps.StandInMap;
import standin.maps.StandInMaps;

/** The map tab on the stand-in map renderer, its events from the quake server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    /**
     * A box around Italy, south-west corner then north-east, that the camera target must fall in
     * once the map has framed the events.
     */
    private static final LatLngBounds ITALY = new LatLngBounds(new LatLng(35.49, 6.62), new LatLng(47.1, 18.53));
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = AppRun.start();
    }

    /** The map tab, its map loaded with the list's events. */
    private StandInMap showMap() {
        AppRun.navigate(activity, R.id.navigation_map);
        // Waits until a map exists and holds markers, then returns StandInMaps.latest(), so after
        // a rotation or a return to the tab the caller gets the newer map.
        assertTrue(TestServer.await(() -> !StandInMaps.maps().isEmpty() && !StandInMaps.latest().markers().isEmpty()));
        return StandInMaps.latest();
    }

    /** Taps a row of the layers popup that fab_layers opens. */
    private void tapLayer(int position) {
        activity.findViewById(R.id.fab_layers).performClick();
        // Row 0 toggles the aerial map, row 1 the population tiles and row 2 the tectonic faults,
        // as the tests below check.
        AppRun.tapPopupItem(position);
    }

    @Test
    public void eventsAreMarkersOnItalyAndTheirInfoWindowOpensTheDetail() {
        StandInMap map = showMap();
        List<SeismicEvent> events = activity.italyFragment.getViewModel().getEvents().getValue();
        List<MapMarker> markers = map.markers();
        assertEquals(events.size(), markers.size());
        // Markers are in list order, each tagged with its event, placed at its coordinates and
        // titled ending with a dash and the event's getP() value.
        for (int i = 0; i < events.size(); i++) {
            SeismicEvent event = events.get(i);
            assertEquals(event, markers.get(i).tag());
            assertEquals(new LatLng(event.getLat(), event.getLon()), markers.get(i).position());
            assertTrue(markers.get(i).title().endsWith(" - " + event.getP()));
        }
        // framed on Italy once the map has loaded
        assertTrue(TestServer.await(() -> ITALY.contains(map.position().target) && map.position().zoom < 7));

        MapMarker marker = markers.get(0);
        map.clickMarker(marker);
        ShadowLooper.idleMainLooper();
        View window = marker.infoWindow();
        assertEquals(marker.title(), ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals(marker.snippet(), ((TextView) window.findViewById(R.id.snippet)).getText().toString());
        // Clicking the info window must open the detail of the event the marker is tagged with.
        map.clickInfoWindow(marker);
        ShadowLooper.idleMainLooper();
        assertEquals(marker.tag(), AppRun.detailEvent(activity));
    }

    @Test
    public void rotationShowsTheMarkersAgain() {
        showMap();
        AppRun.rotate();
        // latest() is read inside the condition, so the check falls on whichever map is newest
        // when markers appear.
        assertTrue(TestServer.await(() -> !StandInMaps.latest().markers().isEmpty()));
    }

    @Test
    public void eachLayerSwitchesOnAndOffAndIsRememberedAndTheLegendOpens() {
        StandInMap map = showMap();
        tapLayer(0);
        assertTrue(AppPrefs.isAerialMap());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType());
        tapLayer(1);
        assertTrue(AppPrefs.isPopulationMap());
        assertEquals(1, map.tileOverlays().size());
        // its tiles come from the WMS stand-in
        assertTrue(TestServer.await(() -> TestServer.SERVER.requestCount("/wms") > 0));
        tapLayer(2);
        assertTrue(AppPrefs.isTectonicsMap());
        // the faults arrive as polylines, from the server's GeoJSON
        assertTrue(TestServer.await(() -> map.polylines().size() > 10));
        assertTrue(map.polylines().stream().allMatch(p -> p.visible()));

        // the map tab comes up again with the remembered layers
        AppRun.navigate(activity, R.id.navigation_list);
        StandInMap again = showMap();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, again.mapType());
        // again is a different map from map; the faults must come back in the same number, with
        // one tile overlay.
        assertTrue(TestServer.await(() -> again.polylines().size() == map.polylines().size() && again.tileOverlays().size() == 1));

        tapLayer(0);
        tapLayer(1);
        // Tapping each row again turns it off, clearing all three preferences.
        tapLayer(2);
        assertFalse(AppPrefs.isAerialMap() || AppPrefs.isPopulationMap() || AppPrefs.isTectonicsMap());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, again.mapType());
        assertTrue(again.tileOverlays().isEmpty());
        // Switched off, the faults stay as polylines but hidden, while the tile overlay is
        // removed.
        assertTrue(again.polylines().stream().noneMatch(p -> p.visible()));

        activity.findViewById(R.id.fab_maplegend).performClick();
        // The legend opens as a bottom sheet dialog holding the legend view.
        BottomSheetDialog legend = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(legend.isShowing());
        assertNotNull(legend.findViewById(R.id.legend));
    }

    @Test
    public void faultsWithTheServerDownShowTheLayerErrorAndComeOnceItIsUp() {
        StandInMap map = showMap();
        // With the server down, the fault layer must show maplayer_error as a toast; the finally
        // block makes AppRun.server() run even if that wait fails.
        TestServer.SERVER.setDown(true);
        try {
            tapLayer(2);
            assertTrue(TestServer.await(() -> activity.getString(R.string.maplayer_error).equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            AppRun.server();
        }
        // The failed load left no polylines, so the layer is switched off and on again to load
        // once more.
        assertTrue(map.polylines().isEmpty());
        tapLayer(2); // off
        tapLayer(2); // on again
        assertTrue(TestServer.await(() -> map.polylines().size() > 10));
    }
}
