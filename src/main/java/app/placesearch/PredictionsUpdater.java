/*
 * Callback that either refreshes the search results or closes the search screen, depending on the
 * mode fixed at construction. Mode 2 takes an autocomplete predictions response, rebuilds the
 * fragment's predictions list from each prediction's primary text and place id, and tells the
 * adapter to redraw. Any other mode takes a Boolean result, ignores its value and calls
 * dismissFragment. dismissFragment pops the fragment and resets MainActivity's toolbar and its
 * reference to this screen.
 */
package app.placesearch;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import kotlin.jvm.internal.Lambda;
import config.LibraryConfig;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import org.syberel.terremoto.MainActivity;
import places.PlaceResultAdapter;
import places.PlaceResultItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * In mode 2, fills the result list from an autocomplete predictions response.
 * In every other mode it takes a Boolean result and dismisses the fragment.
 */
public final class PredictionsUpdater extends Lambda implements Function1 {

    public final PlaceSearchFragment fragment;
    /**
     * 2 means update the results and every other value means dismiss; PlaceFetchCallback passes 3.
     */
    public final int mode;

    public PredictionsUpdater(PlaceSearchFragment fragment, int mode) {
        super(1);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 2:
                FindAutocompletePredictionsResponse response = (FindAutocompletePredictionsResponse) obj;
                Intrinsics.checkNotNullParameter(response, "response");
                // The list is cleared first, so an empty response leaves no rows and old results
                // never mix with new ones.
                fragment.predictions.clear();
                Iterator<AutocompletePrediction> it = response.getAutocompletePredictions().iterator();
                while (it.hasNext()) {
                    AutocompletePrediction prediction = it.next();
                    // A null style returns the primary text without character spans, and toString
                    // turns it into the plain row label.
                    String text = prediction.getPrimaryText(null).toString();
                    Intrinsics.checkNotNullExpressionValue(text, "toString(...)");
                    String logTag = fragment.logTag();
                    if (!LibraryConfig.debug) {
                        if (LibraryConfig.config == null) {
                            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                        }
                    } else {
                        Log.d(logTag, text);
                    }
                    // The place id is kept with each row so that PlaceSelectedHandler can fetch
                    // that place's coordinates later.
                    String placeId = prediction.getPlaceId();
                    Intrinsics.checkNotNullExpressionValue(placeId, "getPlaceId(...)");
                    fragment.predictions.add(new PlaceResultItem(text, placeId));
                }
                PlaceResultAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    ArrayList items = fragment.predictions;
                    Intrinsics.checkNotNullParameter(items, "newItems");
                    // The adapter's items become the fragment's own list, so later clear and add
                    // calls on predictions change what the adapter holds. notifyDataSetChanged
                    // makes the adapter rebind every row.
                    adapter.items = items;
                    adapter.notifyDataSetChanged();
                    return unit;
                }
                // Thrown when results arrive before onCreateView has assigned the adapter.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            // The Boolean is unboxed only as a type check: a non-Boolean result throws
            // ClassCastException and null throws NullPointerException. True and false both dismiss
            // the screen.
            default:
                ((Boolean) obj).booleanValue();
                dismissFragment();
                return unit;
        }
    }

    /**
     * Leaves the search screen by popping the back stack when the fragment is attached. Then, if
     * the host is MainActivity, it restores the toolbar for the previously shown fragment and
     * clears the activity's placeSearchFragment reference. All three mode branches perform these
     * same steps.
     */
    public final void dismissFragment() {
        int mode = this.mode;
        PlaceSearchFragment fragment;
        switch (mode) {
            case 0:
                fragment = this.fragment;
                // getParentFragmentManager throws when the fragment is not added, so the pop is
                // skipped in that case. popBackStack itself completes asynchronously.
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                FragmentActivity activity = fragment.getActivity();
                MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
                if (mainActivity != null) {
                    // When previousFragment is null the toolbar is left unchanged, but the
                    // activity's reference is still cleared.
                    Fragment previousFragment = mainActivity.previousFragment;
                    if (previousFragment != null) {
                        mainActivity.setupToolbar(previousFragment);
                    }
                    mainActivity.placeSearchFragment = null;
                }
                return;
            case 1:
                fragment = this.fragment;
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                FragmentActivity activity2 = fragment.getActivity();
                MainActivity mainActivity2 = activity2 instanceof MainActivity ? (MainActivity) activity2 : null;
                if (mainActivity2 != null) {
                    Fragment previousFragment = mainActivity2.previousFragment;
                    if (previousFragment != null) {
                        mainActivity2.setupToolbar(previousFragment);
                    }
                    mainActivity2.placeSearchFragment = null;
                }
                return;
            default:
                fragment = this.fragment;
                if (fragment.isAdded()) {
                    fragment.getParentFragmentManager().popBackStack();
                }
                FragmentActivity activity3 = fragment.getActivity();
                MainActivity mainActivity3 = activity3 instanceof MainActivity ? (MainActivity) activity3 : null;
                if (mainActivity3 != null) {
                    Fragment previousFragment = mainActivity3.previousFragment;
                    if (previousFragment != null) {
                        mainActivity3.setupToolbar(previousFragment);
                    }
                    mainActivity3.placeSearchFragment = null;
                }
                return;
        }
    }
}
