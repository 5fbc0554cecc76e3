/*
 * Takes the reply to a single-event web request and turns it into a SeismicEvent, which it hands
 * to the hosting MainActivity to open that event's detail. EventsResultHandler builds one with the
 * fragment when a pending event id is not among the loaded events. invoke first hides the progress
 * bar and logs the result, then copies fields out of the response. A null result only hides the
 * bar. If the fragment's view is gone, nothing happens at all.
 */
package app.timeline.handlers;


import androidx.fragment.app.FragmentActivity;

import databinding.ItalyFragmentBinding;
import app.util.BuildConfig;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.time.Instant;
import java.util.List;

import kotlin.Unit;

import org.syberel.quakeslib.models.EventResponse;
import org.syberel.quakeslib.models.SeismicEvent;
import org.syberel.terremoto.MainActivity;
import org.syberel.terremoto.ui.timeline.ItalyFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

/** Handles the result of the single-event request and opens the event's detail. */
public final class EventWsResultHandler extends Lambda implements Function1 {
    /**
     * Supplies the binding, log tag, view model and activity that invoke reads when the reply
     * arrives.
     */
    public final ItalyFragment fragment;

    public EventWsResultHandler(ItalyFragment fragment) {
        // Declares an arity of one, since the lambda receives only the response.
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // This is an unchecked cast, so an argument of any other type throws ClassCastException,
        // while null passes through to the null check below.
        EventResponse.Result result = (EventResponse.Result) obj;
        ItalyFragment italyFragment = this.fragment;
        ItalyFragmentBinding binding = italyFragment.binding;
        // The answer may come after the list's view is gone (another tab shows): nothing opens.
        if (binding == null) {
            return Unit.INSTANCE;
        }
        ((LinearProgressIndicator) binding.linearProgressIndicator).setVisibility(8);
        BuildConfig.logDebug(italyFragment.getLogTag(), "event ws result = " + result);
        if (result != null) {
            String str2 = result.get_id();
            // Converts the ISO-8601 time to whole epoch seconds, and integer division drops the
            // milliseconds: an instant 1500 ms after the epoch gives 1. A malformed string throws
            // DateTimeParseException.
            long epochSeconds = Instant.parse(result.getOt()).toEpochMilli() / 1000;
            // Index 1 is read here and passed ahead of index 0 (read below), so the constructor
            // gets the two coordinates in reverse list order.
            double doubleValue = ((Number) result.getLocation().getCoordinates().get(1)).doubleValue();
            List<Double> coordinates = result.getLocation().getCoordinates();
            int i = 0;
            double doubleValue2 = ((Number) coordinates.get(0)).doubleValue();
            Float depth = result.getLocation().getDepth();
            String agency = result.getAgency();
            String p = result.getLocation().getP();
            String geocode = result.getLocation().getGeocode();
            String link = result.getLink();
            String mt = result.getIntensity().getMt();
            float ma = result.getIntensity().getMa();
            String geocode_cc = result.getLocation().getGeocode_cc();
            String geocode_state = result.getLocation().getGeocode_state();
            String geocode_cnt = result.getLocation().getGeocode_cnt();
            Integer pop100 = result.getLocation().getPop100();
            Float depthUncertainty = result.getLocation().getDepthUncertainty();
            Float horizontalUncertainty = result.getLocation().getHorizontalUncertainty();
            Integer usedPhaseCount = result.getLocation().getUsedPhaseCount();
            Integer usedStationCount = result.getLocation().getUsedStationCount();
            Float maUncertainty = result.getIntensity().getMaUncertainty();
            EventResponse.Inferred inferred = result.getInferred();
            // rs stays null when the response has no inferred block; below, the same value is also
            // converted to a Boolean, which may be null.
            String rs = inferred != null ? inferred.getRs() : null;
            Boolean onWater = result.getLocation().getOnWater();
            // A missing onWater maps to 0 (i is 0), true to 1 and false to 0.
            int onWaterFlag = onWater != null ? onWater.booleanValue() ? 1 : 0 : i;
            String launchMapUrl_terremoto = result.getLaunchMapUrl_terremoto();
            EventResponse.Inferred inferred2 = result.getInferred();
            Boolean rsFlag = BuildConfig.toBooleanOrNull(inferred2 != null ? inferred2.getRs() : null);
            Integer valueOf = Integer.valueOf(onWaterFlag);
            // The null and false arguments fill slots that this response does not supply.
            SeismicEvent seismicEvent = new SeismicEvent(str2, null, epochSeconds, ma, p, mt, agency, depth, geocode, geocode_cc, geocode_state, geocode_cnt, link, pop100, null, depthUncertainty, horizontalUncertainty, usedPhaseCount, usedStationCount, maUncertainty, rs, doubleValue, doubleValue2, null, valueOf, launchMapUrl_terremoto, null, null, null, false, rsFlag);
            FragmentActivity activity = italyFragment.getActivity();
            // If the fragment has no activity, or one of another type, the built event is dropped.
            MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
            if (mainActivity != null) {
                // Passes the current value of the events LiveData alongside the event, and that
                // value may be null.
                mainActivity.showEventDetail(seismicEvent, (List) italyFragment.getViewModel().getEvents().getValue(), italyFragment);
            }
        }
        return Unit.INSTANCE;
    }
}
