package org.syberel.terremoto.ui.map;

import mapmodel.EventMarker;
import mapmodel.Polyline;
import mapmodel.TileOverlay;
import mapmodel.TileOverlayOptions;
import mapmodel.TileProviderWrapper;

import kotlin.jvm.internal.Intrinsics;

import tiles.TileProviderImpl;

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
import androidx.fragment.app.FragmentCallback;
import androidx.fragment.app.RemoteApiException;
import androidx.fragment.app.ViewModelProducer;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;

import binder.BaseProxy;

import camera.CameraUpdateFactory;

import core.CoroutineDispatchers;
import core.CoroutineJob;
import core.JobKey;
import config.LibraryConfig;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import coroutinecontext.ExecutionContext;

import databinding.MapBinding;

import delegates.ParcelHelper;
import delegates.PolylineDelegateProxy;
import delegates.TileOverlayDelegate;

import dispatchers.BackgroundDispatcher;

import infowindow.InfoWindowContent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import launcher.Coroutines;

import app.eventdetail.FragmentHolder;

import maps.CameraIdleDelegate;
import maps.CameraMoveDelegate;
import maps.GoogleMap;
import maps.OnMapReadyCallback;

import org.syberel.quakeslib.models.SeismicEventViewModel;
import org.syberel.terremoto.R;

import kotlin.reflect.KProperty;

import reflection.DelegatedPropertyReference;
import kotlin.jvm.internal.Reflection;

import scopes.LaunchScope;

import app.map.AppPrefs;
import app.map.GeoJsonLayerLoader;
import app.map.LiveDataViewModel;

import support.FragmentSupport;

import viewmodels.ViewModelProvider;

/**
 * Map screen fragment. The GoogleMap is usable only after onMapReady, and mapIsReady stays true
 * for the fragment's life once set, so a second ready callback is ignored.
 */
public final class MapFragment extends Fragment implements OnMapReadyCallback {
    public static final KProperty[] $$delegatedProperties = {new DelegatedPropertyReference(MapFragment.class)};

    public List markers;
    public boolean mapIsReady;
    public MapBinding binding;
    public Bundle mapViewState;
    public GoogleMap googleMap;
    public LiveDataViewModel sharedViewModel;
    public TileOverlay tileOverlay;
    public final ViewModelLazy viewModel = FragmentSupport.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(SeismicEventViewModel.class), new ViewModelProducer(this, 1),
            new ExtrasSupplier(0, null, this), new ViewModelProducer(this, 2));
    public final ArrayList<Polyline> tectonicsMapOverlays = new ArrayList<>();
    public final TileProviderImpl tileProvider = new TileProviderImpl();

    private final MapBinding getBinding() {
        MapBinding mapBinding = this.binding;
        Intrinsics.checkNotNull(mapBinding);
        return mapBinding;
    }

    /**
     * Measures the inflated info window with unspecified specs (0, 0) so its natural size can be
     * reported. Only the width and height are returned, not the view.
     */
    public final InfoWindowContent buildInfoWindow(EventMarker eventMarker) {
        View inflate = getLayoutInflater().inflate(R.layout.infowindow, (ViewGroup) null);
        ((TextView) inflate.findViewById(R.id.title)).setText(eventMarker.getTitle());
        ((TextView) inflate.findViewById(R.id.snippet)).setText(eventMarker.getSnippet());
        inflate.measure(0, 0);
        return new InfoWindowContent(inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
    }

    /**
     * The delegated property entry is checked only for non-null. The tag is the runtime class's
     * simple name.
     */
    public final String getLogTag() {
        Intrinsics.checkNotNullParameter($$delegatedProperties[0], "property");
        return getClass().getSimpleName();
    }

    public final void updateMapType() {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            // The map type is 2 for aerial and 1 otherwise, sent to the map delegate under
            // transaction code 16.
            int mapType = AppPrefs.isAerialMap() ? 2 : 1;
            try {
                // send the map type to the remote map delegate
                BaseProxy delegate = googleMap.delegate;
                Parcel parcelD = delegate.obtainParcel();
                parcelD.writeInt(mapType);
                delegate.transact(parcelD, 16);
            } catch (RemoteException e2) {
                throw new RemoteApiException(e2);
            }
        }
    }

    /**
     * Adds the population tile overlay when the preference is on, or removes the current one when
     * it is off.
     */
    public final void updateTileOverlay() {
        // Each call with the preference on adds a new overlay and overwrites tileOverlay, so any
        // overlay added earlier is no longer referenced here.
        if (AppPrefs.isPopulationMap()) {
            GoogleMap googleMap = this.googleMap;
            TileOverlay tileOverlayB;
            if (googleMap != null) {
                TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
                TileProviderImpl tileProviderImpl = this.tileProvider;
                if (tileProviderImpl == null) {
                    throw new NullPointerException("tileProvider must not be null.");
                }
                tileOverlayOptions.tileProviderDelegate = new TileProviderWrapper(tileProviderImpl);
                tileOverlayB = googleMap.addTileOverlay(tileOverlayOptions);
            } else {
                tileOverlayB = null;
            }
            this.tileOverlay = tileOverlayB;
            if (tileOverlayB != null) {
                try {
                    // make the overlay half transparent
                    TileOverlayDelegate tileOverlayDelegate = (TileOverlayDelegate) tileOverlayB.delegate;
                    Parcel parcelD = tileOverlayDelegate.obtainParcel();
                    // The value 0.5 sent to the overlay delegate gives half transparency.
                    parcelD.writeFloat(0.5f);
                    tileOverlayDelegate.transact(parcelD, 12);
                } catch (RemoteException e2) {
                    throw new RemoteApiException(e2);
                }
            }
        } else {
            // The removal call leaves the field set, so a later call with the preference still off
            // sends another removal on the same overlay.
            TileOverlay tileOverlay = this.tileOverlay;
            if (tileOverlay != null) {
                try {
                    // remove the overlay from the map
                    TileOverlayDelegate tileOverlayDelegate2 = (TileOverlayDelegate) tileOverlay.delegate;
                    tileOverlayDelegate2.transact(tileOverlayDelegate2.obtainParcel(), 1);
                } catch (RemoteException e3) {
                    throw new RemoteApiException(e3);
                }
            }
        }
    }

    public final void restoreTectonicsOverlays() {
        String logTag = getLogTag();
        if (!LibraryConfig.loggingEnabled) {
            // With logging off, this only checks that the library config exists. It throws if the
            // library has not been initialized.
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(logTag, "restoreTectonics_kml_native called");
        }
        boolean showTectonics = AppPrefs.isTectonicsMap();
        ArrayList<Polyline> overlays = this.tectonicsMapOverlays;
        if (showTectonics) {
            // The overlays already exist, so only visibility is toggled. Checking the first
            // polyline stands for the whole list, because every element is set together.
            if (!overlays.isEmpty()) {
                if (!overlays.get(0).isVisible()) {
                    Iterator<Polyline> it = overlays.iterator();
                    while (it.hasNext()) {
                        it.next().setVisible(true);
                    }
                }
            } else {
                // An empty list means nothing is loaded yet. googleMap must be non-null here, so
                // this path needs onMapReady to have run first.
                GoogleMap googleMap = this.googleMap;
                Intrinsics.checkNotNull(googleMap);
                Intrinsics.checkNotNullParameter(overlays, "tectonicsMapOverlays");
                // The list is empty on this branch, so this loop and the clear make no calls and
                // leave it empty for the loader to fill.
                for (Polyline polylineRemove : overlays) {
                    try {
                        PolylineDelegateProxy polylineDelegateProxy = (PolylineDelegateProxy) polylineRemove.delegate;
                        polylineDelegateProxy.transact(polylineDelegateProxy.obtainParcel(), 1);
                    } catch (RemoteException e3) {
                        throw new RemoteApiException(e3);
                    }
                }
                overlays.clear();
                // load the fault lines in a background coroutine, adding a job when the context has none
                BackgroundDispatcher dispatcher = CoroutineDispatchers.background;
                ExecutionContext context = dispatcher;
                // The loader fills the overlays list from a background coroutine. A new job is
                // added only when the background context has none.
                Coroutines.launch(new LaunchScope(dispatcher.get(JobKey.KEY) == null
                                ? Coroutines.combine(context, new CoroutineJob(null)) : context), null,
                        new GeoJsonLayerLoader("faults_around_italy_revised.geojson", googleMap, overlays, null), 3);
            }
        } else if (!overlays.isEmpty() && overlays.get(0).isVisible()) {
            Iterator<Polyline> it3 = overlays.iterator();
            while (it3.hasNext()) {
                it3.next().setVisible(false);
            }
        }
    }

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
        // Does nothing until onMapReady has set the flag, because googleMap is still null before
        // then.
        if (!this.mapIsReady) {
            return;
        }
        // didSleep true keeps the current camera and only re-registers the camera move listener.
        if (!didSleep) {
            // Rome at zoom 5, which frames the Italian peninsula.
            LatLng latLng = new LatLng(41.9028d, 12.4964d);
            GoogleMap googleMap = this.googleMap;
            if (googleMap != null) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 5.0f));
            }
        }
        GoogleMap googleMap2 = this.googleMap;
        if (googleMap2 != null) {
            CameraAdjustListener cameraAdjustListener = new CameraAdjustListener(this);
            BaseProxy delegate = googleMap2.delegate;
            try {
                // pass the listener to the remote map delegate
                CameraMoveDelegate cameraMoveDelegate = new CameraMoveDelegate(cameraAdjustListener);
                Parcel parcelD = delegate.obtainParcel();
                ParcelHelper.writeStrongInterface(parcelD, cameraMoveDelegate);
                delegate.transact(parcelD, 42);
            } catch (RemoteException e2) {
                throw new RemoteApiException(e2);
            }
        }
    }

    /**
     * The shared view model is scoped to the activity so that other fragments see the same
     * location data.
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
        // missingId always holds the id being looked up, so the exception below names the first
        // view that was missing.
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
                        // The binding is only built once all four required children exist. Any
                        // missing one skips straight to the exception below.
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        GoogleMap googleMap = this.googleMap;
        if (googleMap != null) {
            googleMap.setCameraListener(null);
        }
        GoogleMap googleMap2 = this.googleMap;
        if (googleMap2 != null) {
            googleMap2.setMarkerListener(null);
        }
        ((MapView) getBinding().mapView).onDestroy();
        // getBinding throws after this point. Code that runs after the view is destroyed must not
        // touch the binding.
        this.binding = null;
        if (!LibraryConfig.loggingEnabled) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d("MapFragment", "onDestroyView called");
        }
        // super.onDestroyView runs last so the MapView and binding are torn down first.
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment, android.content.ComponentCallbacks
    public final void onLowMemory() {
        super.onLowMemory();
        ((MapView) getBinding().mapView).onLowMemory();
    }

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
        // The saved state is kept so that onMapReady can tell a fresh start from a restore.
        this.mapViewState = savedInstanceState;
        ((MapView) getBinding().mapView).onCreate(savedInstanceState);
        ((MapView) getBinding().mapView).getMapAsync(this);
    }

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
        // fragment.
        if (this.mapIsReady) {
            return;
        }
        this.mapIsReady = true;
        this.googleMap = googleMap;
        setMapToItaly(false);
        ((FloatingActionButton) getBinding().fabMyLocation).setVisibility(8);
        LiveDataViewModel liveDataViewModel = this.sharedViewModel;
        // sharedViewModel is set in onCreate, so reaching onMapReady without it means onCreate did
        // not run.
        if (liveDataViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedViewModel");
            throw null;
        }
        LocationObserver locationObserver = new LocationObserver(this, googleMap);
        // Location updates are tied to the fragment's lifecycle, not the view's.
        liveDataViewModel.locationData.observe(this, locationObserver);
        ((FloatingActionButton) getBinding().fabLayers).setOnClickListener(new MapMenuClickListener(this, 0));
        GoogleMap googleMap2 = this.googleMap;
        Intrinsics.checkNotNull(googleMap2);
        googleMap2.getUiSettings().applyDefaults();
        GoogleMap googleMap3 = this.googleMap;
        Intrinsics.checkNotNull(googleMap3);
        googleMap3.setMarkerListener(new FragmentHolder(this, 1));
        GoogleMap googleMap4 = this.googleMap;
        Intrinsics.checkNotNull(googleMap4);
        googleMap4.setCameraListener(new CameraAdjustListener(this));
        GoogleMap googleMap5 = this.googleMap;
        Intrinsics.checkNotNull(googleMap5);
        CameraAdjustListener cameraAdjustListener = new CameraAdjustListener(this);
        BaseProxy delegate = googleMap5.delegate;
        try {
            // pass the listener to the remote map delegate
            CameraIdleDelegate cameraIdleDelegate = new CameraIdleDelegate(cameraAdjustListener);
            Parcel parcelD = delegate.obtainParcel();
            ParcelHelper.writeStrongInterface(parcelD, cameraIdleDelegate);
            delegate.transact(parcelD, 32);
        } catch (RemoteException e2) {
            throw new RemoteApiException(e2);
        }
        // Map type and overlays are applied only after googleMap is assigned, because both read
        // that field.
        updateMapType();
        restoreTectonicsOverlays();
        // With no saved MapView state this is a fresh start, so the event and error observers are
        // attached. After a restore they are not attached here.
        if (this.mapViewState == null) {
            startObservingDataChange();
        }
    }

    /**
     * Both observers use the view lifecycle owner, so they are removed when the view is destroyed.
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
        LiveData events = ((SeismicEventViewModel) viewModelLazy.getValue()).getEvents();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FragmentCallback fragmentCallback = new FragmentCallback(4, this);
        events.observe(viewLifecycleOwner, new DelegatingObserver(fragmentCallback, 0));
        LiveData errorMessage = ((SeismicEventViewModel) viewModelLazy.getValue()).getErrorMessage();
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        ErrorLogger errorLogger = ErrorLogger.INSTANCE;
        errorMessage.observe(viewLifecycleOwner2, new DelegatingObserver(errorLogger, 0));
    }
}
