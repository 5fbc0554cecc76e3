package org.syberel.terremoto.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.map.AppPrefs;
import app.map.LiveDataViewModel;
import app.util.BuildConfig;
import appsetup.AppSetup;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeslib.models.SeismicEventViewModel;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.R;
import org.syberel.terremoto.TestServer;

import standin.maps.MapMarker;
import standin.maps.StandInMap;
import standin.maps.StandInMaps;

/** MapFragment on the stand-in map renderer, its events from the quake server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapFragmentTest {
    private static final LatLngBounds ITALY = new LatLngBounds(new LatLng(35.49, 6.62), new LatLng(47.1, 18.53));
    private final QuakeServer server = TestServer.SERVER;
    private AppCompatActivity activity;
    private MapFragment fragment;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        StandInMaps.install(controller.get());
        activity = controller.setup().get();
        AppSetup.initialize(activity, activity);
    }

    @After
    public void tearDown() {
        BuildConfig.lastLocation = null;
    }

    /** The map screen in the activity, the map loaded and the list's events fetched from the server. */
    private StandInMap showMap() {
        fragment = new MapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        SeismicEventViewModel viewModel = new ViewModelProvider(activity).get(SeismicEventViewModel.class);
        viewModel.getEvents("italy.json", r -> Unit.INSTANCE);
        assertTrue(TestServer.await(() -> viewModel.getEvents().getValue() != null && fragment.markers != null));
        return StandInMaps.latest();
    }

    @Test
    public void oneMarkerPerEventOnItalyWithItsInfoWindow() {
        StandInMap map = showMap();
        List<SeismicEvent> events = new ViewModelProvider(activity).get(SeismicEventViewModel.class).getEvents().getValue();
        List<MapMarker> markers = map.markers();
        assertFalse(events.isEmpty());
        assertEquals(events.size(), markers.size());
        for (int i = 0; i < events.size(); i++) {
            SeismicEvent event = events.get(i);
            assertEquals(event, markers.get(i).tag());
            assertEquals(new LatLng(event.getLat(), event.getLon()), markers.get(i).position());
            assertTrue(markers.get(i).title().endsWith(" - " + event.getP()));
        }
        // framed on Italy once the map has loaded
        assertTrue(TestServer.await(() -> ITALY.contains(map.position().target) && map.position().zoom < 7));

        map.clickMarker(markers.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        View window = markers.get(0).infoWindow();
        assertEquals(markers.get(0).title(), ((TextView) window.findViewById(R.id.title)).getText().toString());
        assertEquals(markers.get(0).snippet(), ((TextView) window.findViewById(R.id.snippet)).getText().toString());
    }

    @Test
    public void tappingAnInfoWindowInMainActivityOpensTheEventDetail() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        StandInMaps.install(controller.get());
        MainActivity main = controller.setup().get();
        main.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_map);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestServer.await(() -> !StandInMaps.maps().isEmpty() && !StandInMaps.latest().markers().isEmpty()));
        MapMarker marker = StandInMaps.latest().markers().get(0);
        StandInMaps.latest().clickMarker(marker);
        StandInMaps.latest().clickInfoWindow(marker);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.eventDetailFragment);
        assertEquals(marker.tag(), main.eventDetailFragment.requireArguments().getParcelable("arg_seismic_event"));
    }

    /** Taps a row of the layers popup that fab_layers opens. */
    private void tapLayer(int position) {
        fragment.requireView().findViewById(R.id.fab_layers).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = findList(popup.getContentView());
        ListAdapter adapter = list.getAdapter();
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void eachLayerSwitchesOnAndOffAndIsRemembered() {
        StandInMap map = showMap();
        tapLayer(0);
        assertTrue(AppPrefs.isAerialMap());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapType());
        tapLayer(1);
        assertTrue(AppPrefs.isPopulationMap());
        assertEquals(1, map.tileOverlays().size());
        // its tiles come from the WMS stand-in
        assertTrue(TestServer.await(() -> server.requestCount("/wms") > 0));
        tapLayer(2);
        assertTrue(AppPrefs.isTectonicsMap());
        // the faults arrive as polylines, from the server's GeoJSON
        assertTrue(TestServer.await(() -> map.polylines().size() > 10));
        assertTrue(map.polylines().stream().allMatch(p -> p.visible()));

        // a new map screen comes up with the remembered layers
        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        StandInMap again = showMap();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, again.mapType());
        assertTrue(TestServer.await(() -> again.polylines().size() == map.polylines().size() && again.tileOverlays().size() == 1));

        tapLayer(0);
        tapLayer(1);
        tapLayer(2);
        assertFalse(AppPrefs.isAerialMap() || AppPrefs.isPopulationMap() || AppPrefs.isTectonicsMap());
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, again.mapType());
        assertTrue(again.tileOverlays().isEmpty());
        assertTrue(again.polylines().stream().noneMatch(p -> p.visible()));
    }

    @Test
    public void legendOpens() {
        showMap();
        fragment.requireView().findViewById(R.id.fab_maplegend).performClick();
        BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.legend));
    }

    @Test
    public void knownLocationShowsMyLocationAndItsButton() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInMap map = showMap();
        View button = fragment.requireView().findViewById(R.id.fab_mylocaton);
        assertEquals(View.GONE, button.getVisibility());
        new ViewModelProvider(activity).get(LiveDataViewModel.class).locationData.setValue(true);
        assertTrue(map.myLocationEnabled());
        assertEquals(View.VISIBLE, button.getVisibility());
        Location location = new Location("test");
        location.setLatitude(42.35);
        location.setLongitude(13.4);
        BuildConfig.lastLocation = location;
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42.35, map.position().target.latitude, 0.01);
    }
}
