/*
 * Coroutine body that turns the cached last location into an address on a background dispatcher.
 * Only for an address with country code IT does it start ShowLocationLabel on the main dispatcher
 * to display the locality. It keeps the CoroutineScope it was created in, so the label update is
 * launched in the same lifecycle scope. Geocoding failures are logged and swallowed, leaving the
 * label untouched.
 */
package app.placesearch;

import kotlin.ResultKt;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.util.Log;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import config.LibraryConfig;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

/**
 * Reverse-geocodes the given location and, if it is in Italy,
 * launches {@link ShowLocationLabel} to update the location label.
 */
public final class ReverseGeocodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The receiver scope given to create; invokeSuspend needs it to launch the main-thread label
     * update.
     */
    public Object scope;
    public final Geocoder geocoder;
    public final Location location;
    public final PlaceSearchFragment fragment;

    public ReverseGeocodeCoroutine(Geocoder geocoder, Location location, PlaceSearchFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.geocoder = geocoder;
        this.location = location;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given scope and runs its body straight away. The
        // body never suspends, so it completes within this call.
        ReverseGeocodeCoroutine coroutine = (ReverseGeocodeCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReverseGeocodeCoroutine coroutine = new ReverseGeocodeCoroutine(geocoder, location, fragment, continuation);
        // Storing the scope here is what lets invokeSuspend launch ShowLocationLabel in the
        // caller's scope.
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutineSingleton = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure result instead of Unit.
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        try {
            // Asks for at most one address. This call blocks, which is why the fragment launches
            // this coroutine on the IO dispatcher.
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null list or no match ends quietly, with nothing shown.
            if (addresses == null || addresses.isEmpty()) {
                return Unit.INSTANCE;
            }
            Address address = addresses.get(0);
            String locality = address.getLocality();
            address.getCountryName();
            // Any country code other than IT, including a null code, also ends without showing the
            // label.
            if (!Intrinsics.areEqual(address.getCountryCode(), "IT")) {
                return Unit.INSTANCE;
            }
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Views may only be touched on the main thread, so the label update is launched on
            // Dispatchers.Main. getLocality can return null, and the value is passed on as it is.
            BuildersKt.launch(coroutineScope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowLocationLabel(fragment, locality, location, null));
        } catch (Exception exception) {
            // getFromLocation reports network or backend failure with IOException. The error is
            // only logged here, and in release builds this step still throws if LibraryConfig is
            // not initialized.
            String logTag = "PlaceSearchFragment";
            StringBuilder sb = new StringBuilder("geocoding exception: ");
            sb.append(exception);
            String msg = sb.toString();
            if (!LibraryConfig.debug) {
                if (LibraryConfig.config == null) {
                    throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
                }
            } else {
                Log.e(logTag, msg == null ? "(null)" : msg);
            }
        }
        return Unit.INSTANCE;
    }
}
