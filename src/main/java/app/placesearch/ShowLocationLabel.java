/*
 * Main-thread coroutine body launched by ReverseGeocodeCoroutine. It writes the geocoded locality
 * into the current-location label, attaches a PopupClickListener carrying that locality and the
 * location, and makes the label visible. The body never suspends, so invoke runs it to completion
 * in one call.
 */
package app.placesearch;

import kotlin.ResultKt;
import android.location.Location;
import android.widget.TextView;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import databinding.FragmentPlaceSearchBinding;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import app.listeners.PopupClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Shows the geocoded locality in the current-location label and makes it clickable.
 */
public final class ShowLocationLabel extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PlaceSearchFragment fragment;
    public final String locality;
    /**
     * The location that was geocoded, handed on to the click listener.
     */
    public final Location location;

    public ShowLocationLabel(PlaceSearchFragment fragment, String locality, Location location, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.locality = locality;
        this.location = location;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowLocationLabel label = (ShowLocationLabel) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        label.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Unlike ReverseGeocodeCoroutine, this keeps no scope, because it launches nothing
        // further.
        return new ShowLocationLabel(fragment, locality, location, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Each step rereads binding and requires it to be non-null. If the view was destroyed
        // between geocoding and this launch, the first check throws.
        PlaceSearchFragment placeSearchFragment = fragment;
        FragmentPlaceSearchBinding fragmentPlaceSearchBinding = placeSearchFragment.binding;
        Intrinsics.checkNotNull(fragmentPlaceSearchBinding);
        ((TextView) fragmentPlaceSearchBinding.currentLocationLabel).setText(locality);
        FragmentPlaceSearchBinding fragmentPlaceSearchBinding2 = placeSearchFragment.binding;
        Intrinsics.checkNotNull(fragmentPlaceSearchBinding2);
        ((TextView) fragmentPlaceSearchBinding2.currentLocationLabel).setOnClickListener(new PopupClickListener(placeSearchFragment, locality, location, 1));
        FragmentPlaceSearchBinding fragmentPlaceSearchBinding3 = placeSearchFragment.binding;
        // Visibility 0 is View.VISIBLE; the label is shown only after its text and click listener
        // are set.
        Intrinsics.checkNotNull(fragmentPlaceSearchBinding3);
        ((TextView) fragmentPlaceSearchBinding3.currentLocationLabel).setVisibility(0);
        return Unit.INSTANCE;
    }
}
