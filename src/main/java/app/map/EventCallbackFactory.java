package app.map;

import android.content.Context;
import android.widget.Toast;

import org.syberel.quakeslib.models.EventResponse;
import org.syberel.terremoto.R;

import a4.h_2;
import app.timeline.handlers.EventWsResultHandler;
import k6.g_2;
import u6.l_2;
import app.collections2.j_2;

/**
 * Turns an EventResponse into the event result for the handler, and shows a toast on failure.
 */
public final class EventCallbackFactory extends j_2 implements l_2 {
    public final l_2 callback;

    public EventCallbackFactory(EventWsResultHandler eventWsResultHandler) {
        super(1);
        this.callback = eventWsResultHandler;
    }

    @Override // u6.l_2
    public Object invoke(Object response) {
        EventResponse eventResponse = (EventResponse) response;
        l_2 resultCallback = this.callback;
        // A null response means the request failed. The user sees a generic not-found message and
        // the handler gets null.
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
        return g_2.a;
    }
}
