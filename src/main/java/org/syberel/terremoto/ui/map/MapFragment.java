/*
 * Shows seismic events on a Google map hosted in a MapView, with optional layers that app
 * preferences switch on: an aerial map type, a half-transparent WMS tile overlay, and fault-line
 * polylines loaded from a GeoJSON file in the background. onCreateView inflates and binds the
 * layout, and onViewCreated creates the MapView and asks for the map asynchronously. onMapReady
 * then stores the map, places the camera, wires the buttons and map listeners, applies the layers
 * and starts observing event and error LiveData for the view's lifecycle. The other lifecycle
 * callbacks are forwarded to the MapView, and onDestroyView detaches the map listeners, destroys
 * the MapView and drops the binding so a later view starts from scratch.
 */
package org.syberel.terremoto.ui.map;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import kotlin.jvm.internal.Intrinsics;

import a5.WmsTileSource;

import app.map.ui.CameraAdjustListener;
import app.map.ui.DelegatingObserver;
import app.map.ui.ErrorLogger;
import app.map.ui.ExtrasSupplier;
import app.map.ui.LocationObserver;
import app.map.ui.MapMenuClickListener;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.map.ui.EventMarkersCallback;
import androidx.fragment.app.ViewModelProducer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.gms.maps.CameraUpdateFactory;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import config.LibraryConfig;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.coroutines.CoroutineContext;

import databinding.MapBinding;

import kotlinx.coroutines.Dispatchers;

import infowindow.InfoWindowContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScopeKt;

import app.eventdetail.FragmentHolder;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.syberel.quakeslib.models.SeismicEventViewModel;
import org.syberel.terremoto.R;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.coroutines.EmptyCoroutineContext;

import app.map.AppPrefs;
import app.map.GeoJsonLayerLoader;
import app.map.LiveDataViewModel;

import support.FragmentSupport;

import androidx.lifecycle.ViewModelProvider;

/**
 * Map screen fragment. The GoogleMap is usable only after onMapReady, and mapIsReady stays true
 * for the view's life once set, so a second ready callback is ignored.
 */
public final class MapFragment extends Fragment implements OnMapReadyCallback {
    /**
     * Holds a single property reference for logTag; getLogTag reads index 0 only to check it is
     * non-null.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(MapFragment.class, "logTag", "getLogTag()Ljava/lang/String;", 0)};
    /**
     * Points to the same array as the field above; it is not a copy.
     */
    public static final KProperty[] delegatedProperties = $$delegatedProperties;

    public List markers;
    /** The events the markers show; a detail opened from the map gets them as its list. */
    public List detailOrigin;
    /**
     * Set in onMapReady and cleared in onDestroyView; setMapToItaly does nothing while it is
     * false.
     */
    public boolean mapIsReady;
    /**
     * Non-null only from onCreateView until onDestroyView; getBinding throws outside that window.
     */
    public MapBinding binding;
    /**
     * The bundle given to onViewCreated, which is null when the fragment has no saved state.
     */
    public Bundle mapViewState;
    /**
     * Null until onMapReady. Most helpers test it before use, but restoreTectonicsOverlays and
     * onMapReady assert it instead.
     */
    public GoogleMap googleMap;
    /**
     * Scoped to the host activity, so other fragments of the same activity get the same instance;
     * onMapReady throws if onCreate has not set it.
     */
    public LiveDataViewModel sharedViewModel;
    /**
     * The most recently added population overlay, kept so that turning the preference off can
     * remove it.
     */
    public TileOverlay tileOverlay;
    public final ViewModelLazy viewModel = FragmentSupport.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(SeismicEventViewModel.class), new ViewModelProducer(this, 1),
            new ExtrasSupplier(0, null, this), new ViewModelProducer(this, 2));
    /**
     * Filled by the background loader and kept across calls, so toggling the preference only flips
     * visibility instead of reloading the file.
     */
    public final ArrayList<Polyline> tectonicsMapOverlays = new ArrayList<>();
    /**
     * A single WMS source, reused for every overlay that updateTileOverlay adds.
     */
    public final WmsTileSource tileProvider = new WmsTileSource();

    /**
     * Fails with a NullPointerException before onCreateView or after onDestroyView, when binding
     * is null.
     */
    private final MapBinding getBinding() {
        MapBinding mapBinding = this.binding;
        Intrinsics.checkNotNull(mapBinding);
        return mapBinding;
    }

    /**
     * Inflates the info-window layout with the marker's title and snippet, measures it, and
     * returns only its width and height; the inflated view itself is not returned.
     */
    public final InfoWindowContent buildInfoWindow(Marker eventMarker) {
        View inflate = getLayoutInflater().inflate(R.layout.infowindow, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.title)).setText(eventMarker.getTitle());
        ((TextView) inflate.findViewById(R.id.snippet)).setText(eventMarker.getSnippet());
        // A MeasureSpec of 0 decodes as UNSPECIFIED with size 0, so the layout reports the natural
        // size of its text.
        inflate.measure(0, 0);
        return new InfoWindowContent(inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
    }

    /**
     * The class is final, so this always returns "MapFragment"; the property check only confirms
     * the delegated reference exists.
     */
    public final String getLogTag() {
        Intrinsics.checkNotNullParameter($$delegatedProperties[0], "property");
        return getClass().getSimpleName();
    }

    public final void updateMapType() {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            // These are the GoogleMap constants MAP_TYPE_SATELLITE (2) and MAP_TYPE_NORMAL (1).
            // Before onMapReady the call is skipped.
            int mapType = AppPrefs.isAerialMap() ? 2 : 1;
            // send the map type to the remote map delegate
            googleMap.setMapType(mapType);
        }
    }

    /**
     * When the population preference is on, adds a new overlay backed by tileProvider and stores
     * it in tileOverlay; when it is off, removes the stored overlay.
     */
    public final void updateTileOverlay() {
        if (AppPrefs.isPopulationMap()) {
            GoogleMap googleMap = this.googleMap;
            TileOverlay tileOverlayB;
            if (googleMap != null) {
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                WmsTileSource tileProviderImpl = this.tileProvider;
                if (tileProviderImpl == null) {
                    throw new NullPointerException("tileProvider must not be null.");
                }
                tileOverlayOptions.tileProvider(tileProviderImpl);
                // addTileOverlay returns the handle that is later needed to remove the overlay or
                // set its transparency.
                tileOverlayB = googleMap.addTileOverlay(tileOverlayOptions);
            } else {
                // Without a map nothing is drawn, and tileOverlay is reset to null.
                tileOverlayB = null;
            }
            this.tileOverlay = tileOverlayB;
            if (tileOverlayB != null) {
                // make the overlay half transparent
                // The value 0.5 sent to the overlay delegate gives half transparency.
                tileOverlayB.setTransparency(0.5f);
            }
        } else {
            TileOverlay tileOverlay = this.tileOverlay;
            if (tileOverlay != null) {
                // remove the overlay from the map
                tileOverlay.remove();
            }
        }
    }

    /**
     * Handles three cases. Preference on with polylines already loaded: shows them. Preference on
     * with none loaded: starts loading them. Preference off: hides any loaded polylines, so
     * turning it back on needs no reload.
     */
    public final void restoreTectonicsOverlays() {
        String logTag = getLogTag();
        // With logging off, only checks that the library was initialized and throws
        // IllegalStateException if it was not; with logging on, it logs instead. The other
        // lifecycle methods use the same pattern.
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, "restoreTectonics_kml_native called");
        }
        boolean showTectonics = AppPrefs.isTectonicsMap();
        ArrayList<Polyline> overlays = this.tectonicsMapOverlays;
        if (showTectonics) {
            if (!overlays.isEmpty()) {
                // All polylines are shown and hidden together, so the first one stands for the
                // whole set.
                if (!overlays.get(0).isVisible()) {
                    Iterator<Polyline> it = overlays.iterator();
                    while (it.hasNext()) {
                        it.next().setVisible(true);
                    }
                }
            } else {
                GoogleMap googleMap = this.googleMap;
                // The map must be set here; calling this before onMapReady throws.
                Intrinsics.checkNotNull(googleMap);
                Intrinsics.checkNotNullParameter(overlays, "tectonicsMapOverlays");
                for (Polyline polylineRemove : overlays) {
                    polylineRemove.remove();
                }
                overlays.clear();
                // load the fault lines in a background coroutine, adding a job when the context has none
                CoroutineDispatcher dispatcher = Dispatchers.getIO();
                CoroutineContext context = dispatcher;
                // A dispatcher contains no Job element, so get(Job.Key) is null and a fresh Job is
                // added, giving the scope a parent for the launched coroutine.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(dispatcher.get(Job.Key) == null
                                ? context.plus(JobKt.Job(null)) : context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new GeoJsonLayerLoader("faults_around_italy_revised.geojson", googleMap, overlays, null));
            }
        } else if (!overlays.isEmpty() && overlays.get(0).isVisible()) {
            Iterator<Polyline> it3 = overlays.iterator();
            while (it3.hasNext()) {
                it3.next().setVisible(false);
            }
        }
    }

    /**
     * With didSleep false, first jumps the camera to a fixed point at zoom 5. In both cases it
     * registers a load callback that adjusts the camera once the map has rendered.
     */
    public final void setMapToItaly(boolean didSleep) {
        String logTag = getLogTag();
        String message = "setMapToItaly, mapIsReady = " + this.mapIsReady;
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, message == null ? "(null)" : message);
        }
        // Before onMapReady there is no map to move, so the call is ignored apart from the log
        // line.
        if (!this.mapIsReady) {
            return;
        }
        if (!didSleep) {
            LatLng latLng = new LatLng(41.9028d, 12.4964d);
            GoogleMap googleMap = this.googleMap;
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5.0f));
            }
        }
        GoogleMap googleMap2 = this.googleMap;
        if (googleMap2 != null) {
            CameraAdjustListener cameraAdjustListener = new CameraAdjustListener(this);
            // pass the listener to the remote map delegate
            // (once the map has loaded, it fits the camera to Italy: MapReadyStub)
            googleMap2.setOnMapLoadedCallback(cameraAdjustListener);
        }
    }

    /**
     * Only sets up the activity-scoped view model here; view work waits for onCreateView.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity fragmentActivityRequireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivityRequireActivity, "requireActivity(...)");
        this.sharedViewModel = (LiveDataViewModel) new ViewModelProvider(fragmentActivityRequireActivity).get(LiveDataViewModel.class);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // missingId is advanced before each lookup, so the exception names the first absent view;
        // for example, if fab_maplegend is missing, the message carries its resource name.
        int missingId = R.id.fab_layers;
        FloatingActionButton fabLayers = (FloatingActionButton) FragmentSupport.findChildViewById(view, R.id.fab_layers);
        if (fabLayers != null) {
            missingId = R.id.fab_maplegend;
            FloatingActionButton fabMapLegend = (FloatingActionButton) FragmentSupport.findChildViewById(view, R.id.fab_maplegend);
            if (fabMapLegend != null) {
                missingId = R.id.fab_mylocaton;
                FloatingActionButton fabMyLocation = (FloatingActionButton) FragmentSupport.findChildViewById(view, R.id.fab_mylocaton);
                if (fabMyLocation != null) {
                    missingId = R.id.mapView;
                    MapView mapView = (MapView) FragmentSupport.findChildViewById(view, R.id.mapView);
                    if (mapView != null) {
                        this.binding = new MapBinding((ConstraintLayout) view, fabLayers, fabMapLegend, fabMyLocation, mapView, 7);
                        // with logging off, only check that the library has been initialized
                        if (!LibraryConfig.loggingEnabled) {
                            if (LibraryConfig.config == null) {
                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                            }
                        } else {
                            Log.d("MapFragment", "onCreateView called");
                        }
                        MapBinding mapBinding = getBinding();
                        ConstraintLayout constraintLayout;
                        // the binding class is shared by several layouts; every variant keeps its root here
                        switch (mapBinding.variant) {
                            case 6:
                                constraintLayout = (ConstraintLayout) mapBinding.root;
                                break;
                            default:
                                constraintLayout = (ConstraintLayout) mapBinding.root;
                                break;
                        }
                        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                        return constraintLayout;
                    }
                }
            }
        }
        // Reached only when one of the four required children is not found in the inflated layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Clears the marker and info-window listeners, which reference this fragment, before
     * destroying the MapView. It resets mapIsReady so that the next view's onMapReady runs the
     * full setup again.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.setOnMarkerClickListener(null);
        }
        GoogleMap googleMap2 = this.googleMap;
        if (googleMap2 != null) {
            googleMap2.setInfoWindowAdapter(null);
        }
        ((MapView) getBinding().mapView).onDestroy();
        this.binding = null;
        this.mapIsReady = false;
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d("MapFragment", "onDestroyView called");
        }
        super.onDestroyView();
    }

    /**
     * MapView requires its host to forward low-memory, pause and resume events.
     */
    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public final void onLowMemory() {
        super.onLowMemory();
        ((MapView) getBinding().mapView).onLowMemory();
    }

    /**
     * The MapView pauses before the fragment's own onPause, and onResume mirrors this by resuming
     * it after super.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        ((MapView) getBinding().mapView).onPause();
        super.onPause();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        ((MapView) getBinding().mapView).onResume();
    }

    /**
     * Wires the legend button, then starts the MapView's lifecycle. onCreate must come before
     * getMapAsync, which later calls back into onMapReady.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d("MapFragment", "onViewCreated called");
        }
        ((FloatingActionButton) getBinding().fabMapLegend).setOnClickListener(new MapMenuClickListener(this, 1));
        // The saved state the MapView is created from.
        this.mapViewState = savedInstanceState;
        ((MapView) getBinding().mapView).onCreate(savedInstanceState);
        ((MapView) getBinding().mapView).getMapAsync(this);
    }

    /**
     * Runs once per view. It stores the map, positions the camera, hides the location button,
     * observes location updates, sets the layers button and the map listeners, applies the
     * map-type and fault-line preferences, and starts the data observers.
     */
    @Override // maps.OnMapReadyCallback
    public final void onMapReady(GoogleMap googleMap) {
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d("MapFragment", "onMapReady called");
        }
        // Guard against a second ready callback re-registering observers and listeners on the same
        // view.
        if (this.mapIsReady) {
            return;
        }
        this.mapIsReady = true;
        this.googleMap = googleMap;
        setMapToItaly(false);
        ((FloatingActionButton) getBinding().fabMyLocation).setVisibility(8);
        LiveDataViewModel liveDataViewModel = this.sharedViewModel;
        if (liveDataViewModel == null) {
            // Reached only if onCreate did not run first; it throws, and the null throw is never
            // executed.
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        LocationObserver locationObserver = new LocationObserver(this, googleMap);
        // Location updates are tied to the view's lifecycle, as the map they move is.
        liveDataViewModel.locationData.observe(getViewLifecycleOwner(), locationObserver);
        ((FloatingActionButton) getBinding().fabLayers).setOnClickListener(new MapMenuClickListener(this, 0));
        GoogleMap googleMap2 = this.googleMap;
        Intrinsics.checkNotNull(googleMap2);
        googleMap2.getUiSettings();
        GoogleMap googleMap3 = this.googleMap;
        Intrinsics.checkNotNull(googleMap3);
        // Every marker's info window is rendered through this adapter until onDestroyView clears
        // it.
        googleMap3.setInfoWindowAdapter(new FragmentHolder(this, 1));
        GoogleMap googleMap4 = this.googleMap;
        Intrinsics.checkNotNull(googleMap4);
        googleMap4.setOnMarkerClickListener(new CameraAdjustListener(this));
        GoogleMap googleMap5 = this.googleMap;
        Intrinsics.checkNotNull(googleMap5);
        CameraAdjustListener cameraAdjustListener = new CameraAdjustListener(this);
        // pass the listener to the remote map delegate
        // (a tap on an info window opens the event's detail: SeismicEventCallbackStub)
        googleMap5.setOnInfoWindowClickListener(cameraAdjustListener);
        // Only the map type and fault lines are applied at this point; updateTileOverlay is not
        // called here.
        updateMapType();
        restoreTectonicsOverlays();
        // Each new view's map gets the event and error observers, after a restore too.
        startObservingDataChange();
    }

    /**
     * Both observers are bound to the view's lifecycle owner, so LiveData removes them when the
     * view is destroyed. Observing again from a new view therefore does not stack callbacks.
     */
    private final void startObservingDataChange() {
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d("MapFragment", "startObservingDataChange called");
        }
        ViewModelLazy viewModelLazy = this.viewModel;
        // The first getValue creates the view model through the lazy's producers, and the second
        // reuses the same instance.
        LiveData events = ((SeismicEventViewModel) viewModelLazy.getValue()).getEvents();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        EventMarkersCallback fragmentCallback = new EventMarkersCallback(4, this);
        events.observe(viewLifecycleOwner, new DelegatingObserver(fragmentCallback, 0));
        LiveData errorMessage = ((SeismicEventViewModel) viewModelLazy.getValue()).getErrorMessage();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        // Error messages are passed to a shared logger object instead of being shown on the map.
        errorMessage.observe(viewLifecycleOwner2, new DelegatingObserver(errorLogger, 0));
    }
}
