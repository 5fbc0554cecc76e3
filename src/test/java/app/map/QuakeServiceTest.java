package app.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.location.Location;

import androidx.appcompat.app.AppCompatActivity;

import app.util.BuildConfig;
import appsetup.AppSetup;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.gson.JsonObject;
import config.LibraryConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.syberel.quakeserver.QuakeServer;
import org.syberel.quakeslib.models.EventRequest;
import org.syberel.quakeslib.models.EventResponse;
import org.syberel.quakeslib.models.EventsByRadiusRequest;
import org.syberel.quakeslib.models.FeltMapRequest;
import org.syberel.quakeslib.models.FeltMapResponse;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeslib.models.SeismicEventViewModel;
import org.syberel.quakeslib.services.RestApi;
import org.syberel.quakeslib.services.ServiceBuilder;
import org.syberel.terremoto.TestServer;

/** The app's server calls (QuakeService, the actions and callbacks, the list view model) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuakeServiceTest {
    private final QuakeServer server = TestServer.SERVER;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppSetup.initialize(activity, activity);
    }

    @After
    public void tearDown() {
        FirebaseAppCheck.setFailure(null);
        BuildConfig.lastLocation = null;
    }

    private static SharedPreferences prefs() {
        return AppPrefs.sharedPreferences;
    }

    @Test
    public void registerStoresWhatTheServerHolds() {
        QuakeService.INSTANCE.register("push-token-1");
        assertTrue(TestServer.await(() -> "push-token-1".equals(prefs().getString("SAVEDONSERVER_DEVICETOKEN", null))));
        JsonObject sent = server.registration(AppPrefs.getUdid());
        assertEquals("push-token-1", sent.get("apnToken").getAsString());
        assertEquals("|IT", sent.get("place").getAsString());
        assertEquals(AppPrefs.getUdid(), prefs().getString("SAVEDONSERVER_UDID", null));
        assertEquals(AppPrefs.getAppVersion(), prefs().getString("SAVEDONSERVER_APPVERSION", null));
    }

    @Test
    public void setFilterOneAndTwoStoreTheFilters() {
        List<Object> results = new ArrayList<>();
        Function1 onResult = r -> { results.add(r); return Unit.INSTANCE; };
        QuakeService.setFilter(4.0f, 1, 41.9, 12.5, 1, "Roma|IT", "Roma", onResult);
        QuakeService.setFilter(2.5f, 2, null, null, null, "|IT", "Italia", onResult);
        assertTrue(TestServer.await(() -> results.size() == 2));
        assertEquals(List.of(true, true), results);
        assertEquals(4.0f, AppPrefs.getFilter1Mag(), 0f);
        assertEquals(Integer.valueOf(1), AppPrefs.getFilter1KmBtn());
        assertEquals(41.9, AppPrefs.getFilter1Lat(), 0);
        assertEquals("Roma", AppPrefs.getFilter1PlaceName());
        assertEquals(250, server.filter(AppPrefs.getUdid(), 1).get("locationdistance").getAsInt());
        assertEquals(2.5f, AppPrefs.getFilter2Mag(), 0f);
        assertEquals("Italia", AppPrefs.getFilter2PlaceName());
        assertEquals("|IT", AppPrefs.getFilter2PlaceCode());
        assertEquals(null, AppPrefs.getFilter2KmBtn());
    }

    @Test
    public void eventByIdBringsTheServersEvent() {
        AtomicReference<Object> result = new AtomicReference<>();
        RestApi api = ServiceBuilder.INSTANCE.buildService(RestApi.class);
        api.event("41230412", new EventRequest(AppPrefs.getUdid(), "terremoto", "0", AppPrefs.getAppVersion()))
                .enqueue(new EventCallback(QuakeService.logTag, new EventCallbackFactory(r -> { result.set(r); return Unit.INSTANCE; })));
        assertTrue(TestServer.await(() -> result.get() != null));
        SeismicEvent event = new SeismicEvent((EventResponse.Result) result.get());
        assertEquals("41230412", event.getE_id());
        assertEquals(3.4f, event.getMa(), 0.001f);
        assertEquals(42.5321, event.getLat(), 1e-6);
        assertEquals(Boolean.TRUE, event.getRev());
    }

    @Test
    public void eventsByRadiusBringsTheEventsAroundWithinTheWindow() {
        AtomicReference<Object> result = new AtomicReference<>();
        RestApi api = ServiceBuilder.INSTANCE.buildService(RestApi.class);
        long threeDaysAgo = System.currentTimeMillis() / 1000 - 3 * 86400;
        EventsByRadiusRequest request = new EventsByRadiusRequest(AppPrefs.getUdid(), "terremoto", "0", AppPrefs.getAppVersion(), 4000);
        EventsResponseHandler handler = new EventsResponseHandler(r -> { result.set(r); return Unit.INSTANCE; });
        Task task = LibraryConfig.getAppCheck().getToken();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackDispatcher(
                new EventsByRadiusAction(42.5321, 13.3052, threeDaysAgo, handler, QuakeService.logTag, request, api), 2));
        assertTrue(TestServer.await(() -> result.get() != null));
        Set<String> ids = new HashSet<>();
        for (Object r : (List<?>) result.get()) {
            ids.add(((EventResponse.Result) r).get_id());
        }
        // magnitude 3.5 or more, within 50 km, from 1983 to three days ago
        assertEquals(Set.of("40642077", "40921033", "37712031"), ids);
    }

    @Test
    public void feltMapBringsTheFeltReports() {
        AtomicReference<Object> result = new AtomicReference<>();
        RestApi api = ServiceBuilder.INSTANCE.buildService(RestApi.class);
        FeltMapRequest request = new FeltMapRequest(AppPrefs.getUdid(), "terremoto", "0", AppPrefs.getAppVersion());
        FeltMapResponseHandler handler = new FeltMapResponseHandler(r -> { result.set(r); return Unit.INSTANCE; });
        Task task = LibraryConfig.getAppCheck().getToken();
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new CallbackDispatcher(
                new FeltMapAction("41230412", handler, QuakeService.logTag, request, api), 1));
        assertTrue(TestServer.await(() -> result.get() != null));
        List<?> points = (List<?>) result.get();
        assertFalse(points.isEmpty());
        // [lon, lat, intensity] around the event
        List<Double> first = ((FeltMapResponse.LaunchData) points.get(0)).getCoordinates();
        assertEquals(13.3, first.get(0), 1.5);
        assertEquals(42.5, first.get(1), 1.5);
    }

    @Test
    public void staticListArrivesFilteredByMagnitudeWithNearbyFlags() {
        prefs().edit().putInt("MAGFILTER_TIMELINEITALY", 2).apply();
        Location here = new Location("test");
        here.setLatitude(42.63);
        here.setLongitude(13.29);
        BuildConfig.lastLocation = here;
        SeismicEventViewModel viewModel = new SeismicEventViewModel(RuntimeEnvironment.getApplication());
        List<Object> done = new ArrayList<>();
        viewModel.getEvents("italy.json", r -> { done.add(r); return Unit.INSTANCE; });
        assertTrue(TestServer.await(() -> !done.isEmpty() && viewModel.getEvents().getValue() != null));
        List<SeismicEvent> all = viewModel.getFullEvents().getValue();
        assertFalse(all.isEmpty());
        for (SeismicEvent e : all) {
            float[] d = new float[1];
            Location.distanceBetween(42.63, 13.29, e.getLat(), e.getLon(), d);
            assertEquals(e.getE_id() + " nearby", d[0] <= 100_000f, e.isNearby());
        }
        // index 2 keeps magnitude 3 and more
        List<SeismicEvent> atLeast3 = new ArrayList<>();
        for (SeismicEvent e : all) {
            if (e.getMa() >= 3.0f) atLeast3.add(e);
        }
        assertTrue(atLeast3.size() < all.size());
        assertEquals(atLeast3, viewModel.getEvents().getValue());
    }

    @Test
    public void failedTokenStillSendsAndTheRefusalShowsTheAttestationPrompt() {
        FirebaseAppCheck.setFailure(new IllegalStateException("App attestation failed"));
        int before = server.requestCount("/quakeapi/v3/u/register");
        QuakeService.INSTANCE.register("push-token-2");
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog));
        assertEquals(before + 1, server.requestCount("/quakeapi/v3/u/register"));
        android.widget.TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // the HTTP status text of the 401
        assertEquals("Unauthorized", message.getText().toString());
        assertEquals(null, prefs().getString("SAVEDONSERVER_DEVICETOKEN", null));
    }
}
