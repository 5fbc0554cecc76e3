/*
 * Screen for picking a place by name to filter earthquakes by. On creation it reads the filter
 * number from its arguments and prepares a Places client. onCreateView binds the layout, attaches
 * a PlaceResultAdapter over the predictions list, and wires the search field's text watcher and
 * editor-action listener. Tapping a result runs PlaceSelectedHandler, which fetches the place's
 * coordinates and hands them to PlaceFetchCallback. When a last known location exists,
 * onViewCreated reverse-geocodes it in the background and may show it as a clickable label.
 */
package app.placesearch;

import android.location.Geocoder;
import android.location.Location;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.PostedRunnable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.net.PlacesClient;
import app.listeners.LocationClickListener;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import config.LibraryConfig;
import databinding.FragmentPlaceSearchBinding;
import androidx.lifecycle.LifecycleOwnerKt;
import org.syberel.terremoto.R;
import places.PlaceResultAdapter;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import app.util.BuildConfig;
import views.ViewLookup;
import widget.FieldTextWatcher;

import java.util.ArrayList;
import java.util.Locale;

public final class PlaceSearchFragment extends Fragment {

    /**
     * Holds one property reference for logTag. logTag checks element 0, so the static block must
     * fill it before any instance logs.
     */
    public static final KProperty[] delegatedProperties;
    public static final PlaceSearchCompanion Companion;
    /**
     * Shared with the callbacks in this package; it is non-null only between onCreateView and
     * onDestroyView.
     */
    public FragmentPlaceSearchBinding binding;
    /**
     * Read from the filterNo argument and left at 0 when the fragment has no arguments.
     * PlaceFetchCallback maps 1 to magnitude 3.5 and every other value to 3.0.
     */
    public int filterNumber;
    public PlaceResultAdapter adapter;
    /**
     * Assigned in onCreate; PlaceSelectedHandler throws an uninitialized-property exception if it
     * is still null when a row is tapped.
     */
    public PlacesClient placesClient;
    public AutocompleteSessionToken sessionToken;
    /**
     * Result rows backing the adapter. PredictionsUpdater clears and refills this same list and
     * then sets the adapter's items to it.
     */
    public final ArrayList predictions;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler;
    public final PostedRunnable pendingRunnable;

    static {
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference = new PropertyReference1Impl(PlaceSearchFragment.class, "logTag", "getLogTag()Ljava/lang/String;", 0);
        kPropertyArr[0] = Reflection.property1(propertyReference);
        delegatedProperties = kPropertyArr;
        Companion = new PlaceSearchCompanion();
    }

    public PlaceSearchFragment() {
        this.predictions = new ArrayList();
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingRunnable = new PostedRunnable(19, this);
    }

    /**
     * Returns the runtime simple class name, so for this class the tag is "PlaceSearchFragment".
     * The property check only asserts that the static reference exists.
     */
    public final String logTag() {
        Intrinsics.checkNotNullParameter(delegatedProperties[0], "property");
        return getClass().getSimpleName();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, so a missing filterNo behaves exactly like a
        // filterNo of 0.
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            this.filterNumber = arguments.getInt("filterNo");
        }
        // Places.initialize applies to the whole process, so it runs only the first time. Later
        // instances skip it and just create their own client.
        if (!Places.isInitialized()) {
            Places.initialize(requireContext(), getString(R.string.google_maps_key));
        }
        PlacesClient client = Places.createClient(requireContext());
        Intrinsics.checkNotNullExpressionValue(client, "createClient(...)");
        this.placesClient = client;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View rootView = inflater.inflate(R.layout.fragment_place_search, container, false);
        // id always names the view currently being looked up, so the exception at the end reports
        // the first missing one. For example, if searchField is absent, id holds R.id.searchField
        // and the message names that resource.
        int id = R.id.countryLabel;
        TextView findDescendantView = (TextView) ViewLookup.findDescendantView(rootView, R.id.countryLabel);
        if (findDescendantView != null) {
            id = R.id.currentLocationLabel;
            TextView textView = (TextView) ViewLookup.findDescendantView(rootView, R.id.currentLocationLabel);
            if (textView != null) {
                id = R.id.linearProgressIndicator;
                LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewLookup.findDescendantView(rootView, R.id.linearProgressIndicator);
                if (linearProgressIndicator != null) {
                    id = R.id.resultsRecyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewLookup.findDescendantView(rootView, R.id.resultsRecyclerView);
                    if (recyclerView != null) {
                        id = R.id.searchField;
                        EditText editText = (EditText) ViewLookup.findDescendantView(rootView, R.id.searchField);
                        if (editText != null) {
                            id = R.id.separator1;
                            View findDescendantView2 = ViewLookup.findDescendantView(rootView, R.id.separator1);
                            if (findDescendantView2 != null) {
                                id = R.id.separator2;
                                View findDescendantView3 = ViewLookup.findDescendantView(rootView, R.id.separator2);
                                if (findDescendantView3 != null) {
                                    id = R.id.textInputLayout;
                                    TextInputLayout textInputLayout = (TextInputLayout) ViewLookup.findDescendantView(rootView, R.id.textInputLayout);
                                    if (textInputLayout != null) {
                                        // All eight child views were found, so the binding is
                                        // built around the root, which the layout must provide as
                                        // a ConstraintLayout.
                                        this.binding = new FragmentPlaceSearchBinding((ConstraintLayout) rootView, findDescendantView, textView, linearProgressIndicator, recyclerView, editText, findDescendantView2, findDescendantView3, textInputLayout);
                                        String logTag = logTag();
                                        String msg = "setupRecyclerView called";
                                        // Debug builds log the message. Release builds only check
                                        // that LibraryConfig is initialized and throw
                                        // IllegalStateException if it is not.
                                        if (!LibraryConfig.debug) {
                                            if (LibraryConfig.config == null) {
                                                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                                            }
                                        } else {
                                            Log.d(logTag, msg == null ? "(null)" : msg);
                                        }

                                        // Receives each tapped row from the adapter and starts the
                                        // coordinate fetch for it.
                                        PlaceSelectedHandler placeSelectedHandler = new PlaceSelectedHandler(this);
                                        // The adapter starts out with the predictions list;
                                        // PredictionsUpdater later reassigns that same list to it
                                        // after each refill.
                                        this.adapter = new PlaceResultAdapter(this.predictions, placeSelectedHandler);

                                        FragmentPlaceSearchBinding fragmentPlaceSearchBinding = this.binding;
                                        Intrinsics.checkNotNull(fragmentPlaceSearchBinding);

                                        RecyclerView recyclerView2 = (RecyclerView) fragmentPlaceSearchBinding.resultsRecyclerView;
                                        PlaceResultAdapter placeResultAdapter = this.adapter;
                                        // adapter was assigned just above, so this is the branch
                                        // taken in practice.
                                        if (placeResultAdapter != null) {
                                            recyclerView2.setAdapter(placeResultAdapter);
                                            FragmentPlaceSearchBinding fragmentPlaceSearchBinding2 = this.binding;
                                            Intrinsics.checkNotNull(fragmentPlaceSearchBinding2);
                                            getContext();
                                            ((RecyclerView) fragmentPlaceSearchBinding2.resultsRecyclerView).setLayoutManager(new LinearLayoutManager(getContext()));

                                            String logTag2 = logTag();
                                            String msg2 = "setupSearchField called";
                                            if (!LibraryConfig.debug) {
                                                if (LibraryConfig.config == null) {
                                                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                                                }
                                            } else {
                                                Log.d(logTag2, msg2 == null ? "(null)" : msg2);
                                            }

                                            FragmentPlaceSearchBinding fragmentPlaceSearchBinding3 = this.binding;
                                            Intrinsics.checkNotNull(fragmentPlaceSearchBinding3);

                                            // The text watcher and the editor-action listener
                                            // below are both attached to the same searchField, and
                                            // each receives this fragment.
                                            EditText editText2 = (EditText) fragmentPlaceSearchBinding3.searchField;
                                            FieldTextWatcher fieldTextWatcher = new FieldTextWatcher(2, this);
                                            editText2.addTextChangedListener(fieldTextWatcher);
                                            FragmentPlaceSearchBinding fragmentPlaceSearchBinding4 = this.binding;
                                            Intrinsics.checkNotNull(fragmentPlaceSearchBinding4);

                                            EditText editText3 = (EditText) fragmentPlaceSearchBinding4.searchField;
                                            // Handles the keyboard search or Enter action; it
                                            // hides the keyboard but starts no query itself.
                                            SearchEditorActionListener editorActionListener = new SearchEditorActionListener(this);
                                            editText3.setOnEditorActionListener(editorActionListener);
                                            FragmentPlaceSearchBinding fragmentPlaceSearchBinding5 = this.binding;
                                            Intrinsics.checkNotNull(fragmentPlaceSearchBinding5);
                                            // The returned root is the view the fragment shows,
                                            // and onViewCreated then reads the same binding.
                                            ConstraintLayout root = (ConstraintLayout) fragmentPlaceSearchBinding5.root;
                                            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                            return root;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                                        throw null;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. The resource name of the id set just before
        // that lookup makes the message point at the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // binding stays null from here until the next onCreateView. PlaceSelectedHandler and
        // ShowLocationLabel require it to be non-null when they run.
        this.binding = null;
    }

    @Override
    public final void onDetach() {
        // The log line is written before super.onDetach, and only in debug builds. Release builds
        // instead require LibraryConfig to be initialized.
        String str = logTag();
        String str2 = "onDetach called";
        if (!LibraryConfig.debug) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.d(str, str2 != null ? str2 : "(null)");
        }
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentPlaceSearchBinding binding = this.binding;
        Intrinsics.checkNotNull(binding);
        LocationClickListener listener = new LocationClickListener(5, this);
        ((TextView) binding.countryLabel).setOnClickListener(listener);
        // Geocoding is attempted only when BuildConfig.lastLocation is set and the platform has a
        // geocoder backend. Otherwise the current-location label keeps whatever state the layout
        // gives it.
        if (BuildConfig.lastLocation != null && Geocoder.isPresent()) {
            Geocoder geocoder = new Geocoder(requireContext(), Locale.getDefault());
            Location location = BuildConfig.lastLocation;
            Intrinsics.checkNotNull(location);
            CoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);
            ReverseGeocodeCoroutine coroutine = new ReverseGeocodeCoroutine(geocoder, location, this, null);
            // Geocoder.getFromLocation blocks, so the coroutine runs on the IO dispatcher.
            // lifecycleScope cancels it when the fragment's lifecycle is destroyed.
            BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, coroutine);
        }
    }
}
