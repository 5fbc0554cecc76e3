/*
 * Handles clicks on two controls of an event detail screen, picked by mode: 0 turns a heatmap of
 * felt reports on the fragment's map on or off, and any other value fetches recent events around
 * the event. The listener keeps no state of its own. It reads and writes fields of the
 * EventDetailFragment it was built with: mapReady, heatmapOverlay, eventItems, animating and
 * _binding. Both network paths follow the same order: show the loading indicator, build a request
 * from AppPrefs values, wrap a result handler, then start the call once the token provider's task
 * finishes, with separate success and failure listeners.
 */
package app.eventdetail;

import android.graphics.Color;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.maps.android.heatmaps.Gradient;
import com.google.maps.android.heatmaps.HeatmapTileProvider;

import config.LibraryConfig;
import databinding.EventDetailBinding;
import app.map.AppPrefs;
import app.map.CallbackDispatcher;
import app.map.EventsResponseHandler;
import app.map.EventsByRadiusAction;
import app.map.EventsByRadiusCallRunner;
import app.map.FeltMapAction;
import app.map.FeltMapCallRunner;
import app.map.LogTag;
import app.map.QuakeService;
import kotlin.jvm.internal.Intrinsics;
import app.startup.InitCheck;
import app.ui.EventDetailCompanion;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

import org.syberel.quakeslib.models.EventsByRadiusRequest;
import org.syberel.quakeslib.models.FeltMapRequest;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.quakeslib.services.RestApi;
import org.syberel.quakeslib.services.ServiceBuilder;
import org.syberel.terremoto.ui.EventDetailFragment;

public final class EventDetailClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 is the heatmap toggle, and every other value is the
     * past-events load.
     */
    public final int mode;
    public final EventDetailFragment fragment;

    public EventDetailClickListener(EventDetailFragment eventDetailFragment, int i) {
        this.mode = i;
        this.fragment = eventDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        final EventDetailFragment eventDetailFragment = this.fragment;
        switch (i) {
            case 0:
                // Toggles the heatmap of felt reports, loading the reports on first use.
                EventDetailCompanion companion = EventDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(eventDetailFragment, "this$0");
                // Heatmap colors are a green for the lower part of the intensity range and a red
                // for the top.
                final Integer numValueOf = Integer.valueOf(Color.rgb(102, 225, 0));
                int color = Color.rgb(200, 0, 0);
                // mapReady acts as the heatmap on/off flag here. It is flipped first, so after
                // this line true means the user just asked for the heatmap and false means it must
                // be hidden.
                boolean z = eventDetailFragment.mapReady ^ true;
                eventDetailFragment.mapReady = z;
                if (!z) {
                    // heatmapOverlay stays null until an overlay has been added, so an "off" click
                    // before then only flips the flag.
                    TileOverlay overlayHandle = eventDetailFragment.heatmapOverlay;
                    if (overlayHandle != null) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // Removes the existing tile overlay. heatmapOverlay keeps its reference,
                            // and the next "on" click adds a new overlay.
                            overlayHandle.remove();
                            return;
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }
                    return;
                }
                // Gradient start points are fractions of the heatmap's maximum intensity: green
                // starts at 0.5 and red is reached at 1.0.
                final Gradient complexColor = new Gradient(new int[]{numValueOf.intValue(), color}, new float[]{0.5f, 1.0f});
                // eventItems is the cached list of report positions. When it is null, the reports
                // have not been loaded yet, so they are fetched and FeltMapResponseHandler draws
                // the heatmap when they arrive. Otherwise the cached points are drawn at once.
                if (eventDetailFragment.eventItems == null) {
                    EventDetailBinding binding = eventDetailFragment._binding;
                    Intrinsics.checkNotNull(binding);
                    // VISIBLE. FeltMapResponseHandler sets it back to GONE when the result comes
                    // in.
                    binding.loadingIndicator.setVisibility(0);
                    QuakeService quakeService = QuakeService.INSTANCE;
                    SeismicEvent seismicEvent = eventDetailFragment.seismicEvent;
                    // This is a Kotlin lateinit check: reading seismicEvent before the fragment
                    // has set it throws UninitializedPropertyAccessException.
                    if (seismicEvent == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seismicEvent");
                        throw null;
                    }
                    final String e_id = seismicEvent.getE_id();
                    Intrinsics.checkNotNull(e_id);
                    FeltMapResponseHandler feltMapResponseHandler = new FeltMapResponseHandler(eventDetailFragment, complexColor);
                    String udid = AppPrefs.getUdid();
                    // The config must be initialized before any request is built. Otherwise this
                    // throws IllegalStateException and no call starts.
                    if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                    FeltMapRequest feltMapRequest = new FeltMapRequest(udid, "terremoto", "0", AppPrefs.getAppVersion());
                    // The fragment-side handler is wrapped in the map package's response handler,
                    // and the call classes receive that wrapper.
                    app.map.FeltMapResponseHandler feltMapResponseListener = new app.map.FeltMapResponseHandler(feltMapResponseHandler);
                    LogTag logTag = QuakeService.logTag;
                    logTag.getClass();
                    RestApi restApi = (RestApi) ServiceBuilder.INSTANCE.buildService(RestApi.class);
                    // The request runs only after the token task completes. On success,
                    // CallbackDispatcher with the FeltMapAction runs on the main thread. On
                    // failure, FeltMapCallRunner gets the same event id, listener, tag, request
                    // and API instance.
                    Task task = LibraryConfig.getTokenProvider().getToken();
                    FeltMapAction feltMapAction = new FeltMapAction(e_id, feltMapResponseListener, logTag, feltMapRequest, restApi);
                    CallbackDispatcher taskActionListener = new CallbackDispatcher(feltMapAction, 1);
                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, taskActionListener);
                    task.addOnFailureListener(new FeltMapCallRunner(e_id, feltMapResponseListener, logTag, feltMapRequest, restApi));
                } else {
                    // These are the same heatmap settings FeltMapResponseHandler uses (this
                    // gradient, radius 35), so a redrawn heatmap matches the first one.
                    HeatmapTileProvider.Builder heatmapBuilder = new HeatmapTileProvider.Builder();
                    heatmapBuilder.data((Collection) eventDetailFragment.eventItems);
                    heatmapBuilder.gradient(complexColor);
                    heatmapBuilder.radius(35);
                    HeatmapTileProvider heatmapProvider = heatmapBuilder.build();
                    GoogleMap googleMap = eventDetailFragment.googleMap;
                    if (googleMap == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("googleMap");
                        throw null;
                    }
                    TileOverlayOptions overlayOptions = new TileOverlayOptions();
                    overlayOptions.tileProvider(heatmapProvider);
                    // The new overlay is kept so the next "off" click can remove it.
                    eventDetailFragment.heatmapOverlay = googleMap.addTileOverlay(overlayOptions);
                }
                return;
            default:
                // Loads the events of the last three days around the event, once.
                EventDetailCompanion companion2 = EventDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(eventDetailFragment, "this$0");
                // animating guards against repeated loads: once it is set below, later clicks do
                // nothing. This listener does not reset it.
                if (!eventDetailFragment.animating) {
                    Intrinsics.checkNotNullParameter(EventDetailFragment.properties[0], "property");
                    // With logging off, the config must still be initialized or this throws
                    // IllegalStateException. With logging on, only a debug line is written.
                    if (!LibraryConfig.loggingEnabled) {
                        if (LibraryConfig.config == null) {
                            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                        }
                    } else {
                        Log.d("EventDetailFragment", "enabling past events");
                    }
                    eventDetailFragment.animating = true;
                    EventDetailBinding binding2 = eventDetailFragment._binding;
                    Intrinsics.checkNotNull(binding2);
                    binding2.loadingIndicator.setVisibility(0);
                    Calendar calendar = Calendar.getInstance();
                    // Field 6 is Calendar.DAY_OF_YEAR, so this moves the current time back three
                    // days.
                    calendar.add(6, -3);
                    Date time = calendar.getTime();
                    QuakeService quakeService3 = QuakeService.INSTANCE;
                    InitCheck.verify();
                    InitCheck.verify();
                    // Converts milliseconds to whole seconds, the unit passed to
                    // EventsByRadiusAction. Three days is 259,200,000 ms, so the value is 259,200
                    // seconds before now.
                    long time2 = time.getTime() / 1000;
                    InitCheck.verify();
                    SeismicEvent seismicEvent2 = eventDetailFragment.seismicEvent;
                    if (seismicEvent2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seismicEvent");
                        throw null;
                    }
                    // The search is centered on the event's own latitude and longitude, read from
                    // the same lateinit field twice.
                    double lat = seismicEvent2.getLat();
                    SeismicEvent seismicEvent3 = eventDetailFragment.seismicEvent;
                    if (seismicEvent3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("seismicEvent");
                        throw null;
                    }
                    double lon = seismicEvent3.getLon();
                    InitCheck.verify();
                    PastEventsResultHandler pastEventsResultHandler = new PastEventsResultHandler(eventDetailFragment);
                    String udid2 = AppPrefs.getUdid();
                    if (LibraryConfig.config == null) {
                        throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                    }
                    String appVersion = AppPrefs.getAppVersion();
                    Integer num = 4000;
                    // The request carries the same identification fields as the felt-map request,
                    // plus the extra value 4000.
                    EventsByRadiusRequest eventsByRadiusRequest = new EventsByRadiusRequest(udid2, "terremoto", "0", appVersion, num);
                    EventsResponseHandler eventsByRadiusResponseHandler = new EventsResponseHandler(pastEventsResultHandler);
                    LogTag logTag2 = QuakeService.logTag;
                    logTag2.getClass();
                    RestApi restApi2 = (RestApi) ServiceBuilder.INSTANCE.buildService(RestApi.class);
                    // This uses the same token-gated start as the felt-map branch. Success runs
                    // EventsByRadiusAction on the main thread through CallbackDispatcher, and
                    // failure runs EventsByRadiusCallRunner with identical arguments.
                    // PastEventsResultHandler receives the result through EventsResponseHandler.
                    Task task2 = LibraryConfig.getTokenProvider().getToken();
                    EventsByRadiusAction eventsByRadiusAction = new EventsByRadiusAction(lat, lon, time2, eventsByRadiusResponseHandler, logTag2, eventsByRadiusRequest, restApi2);
                    CallbackDispatcher taskActionListener2 = new CallbackDispatcher(eventsByRadiusAction, 2);
                    task2.addOnSuccessListener(TaskExecutors.MAIN_THREAD, taskActionListener2);
                    task2.addOnFailureListener(new EventsByRadiusCallRunner(lat, lon, time2, eventsByRadiusResponseHandler, logTag2, eventsByRadiusRequest, restApi2));
                }
                return;
        }
    }
}
