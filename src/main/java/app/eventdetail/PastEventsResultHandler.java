package app.eventdetail;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.syberel.terremoto.ui.EventDetailFragment;

/** The past events' results for the detail: the markers and the count (EventMarkerAdder). */
public final class PastEventsResultHandler extends Lambda implements Function1 {
    public final Function1 adder;

    public PastEventsResultHandler(EventDetailFragment fragment) {
        super(1);
        // The adder is built once per handler and is bound to this fragment.
        this.adder = EventMarkerAdderKt.eventMarkerAdder(fragment);
    }

    @Override
    public final Object invoke(Object results) {
        // Returns the adder's result unchanged.
        return adder.invoke(results);
    }
}
