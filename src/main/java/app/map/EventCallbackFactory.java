/*
 * Wraps a result callback for an event lookup so that it always receives either the event result
 * or null. A null response shows a long Toast with the event_not_found text. A response with a
 * nonzero error code shows its error message. Either failure then passes null on.
 */
package app.map;

import android.content.Context;
import android.widget.Toast;

import org.syberel.quakeslib.models.EventResponse;
import org.syberel.terremoto.R;

import a4.h_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EventCallbackFactory extends Lambda implements Function1 {
    public final Function1 callback;

    public EventCallbackFactory(Function1 eventWsResultHandler) {
        super(1);
        this.callback = eventWsResultHandler;
    }

    @Override // u6.Function1
    public Object invoke(Object response) {
        EventResponse eventResponse = (EventResponse) response;
        Function1 resultCallback = this.callback;
        // Both failure branches need QuakeService.appContext to be set, since the Toast is built
        // from it.
        if (eventResponse == null) {
            Context context = QuakeService.appContext;
            if (context == null) {
                h_2.D("appContext");
                throw null;
            }
            Toast.makeText(context, context.getString(R.string.event_not_found), 1).show();
            resultCallback.invoke(null);
        } else if (eventResponse.getError().getCode() == 0) {
            resultCallback.invoke(eventResponse.getResult());
        } else {
            Context context = QuakeService.appContext;
            if (context == null) {
                h_2.D("appContext");
                throw null;
            }
            Toast.makeText(context, eventResponse.getError().getMessage(), 1).show();
            resultCallback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
