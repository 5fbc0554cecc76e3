/*
 * Retrofit callback that turns an event-list request into one nullable List for the wrapped
 * function. It passes the filtered list on a successful response, and null on a transport failure
 * or a non-successful HTTP status. The LogTag only supplies the tag for the failure log line.
 */
package app.map;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.syberel.quakeslib.models.SeismicEvent;

import a4.h_2;
import config.LibraryConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;

public final class EventListCallback implements Callback {
    public final LogTag tagHolder;
    public final Function1 callback;

    public EventListCallback(LogTag logTag, Function1 resultCallback) {
        this.tagHolder = logTag;
        this.callback = resultCallback;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        h_2.i(call, "call");
        h_2.i(th, "t");
        String tagName = this.tagHolder.getTag();
        String message = "staticEvents callback: " + th.getCause();
        // Debug builds log the failure cause. In other builds an uninitialized LibraryConfig
        // throws here, before the callback runs, so the caller gets no result at all in that case.
        if (LibraryConfig.debug) {
            Log.d(tagName, message == null ? "(null)" : message);
        } else if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        this.callback.invoke(null);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        h_2.i(call, "call");
        h_2.i(response, "response");
        if (response.isSuccessful()) {
            List list = (List) response.body();
            List arrayList = null;
            // A successful response with a null body passes null, while an empty list passes an
            // empty ArrayList. Three events of which one lacks both ids pass two.
            if (list != null) {
                Iterable iterable = list;
                arrayList = new ArrayList();
                for (Object obj : iterable) {
                    SeismicEvent seismicEvent = (SeismicEvent) obj;
                    // Events without any identifier are skipped
                    if (seismicEvent.getE_id() != null || seismicEvent.getP_id() != null) {
                        arrayList.add(obj);
                    }
                }
            }
            this.callback.invoke(arrayList);
            return;
        }
        this.callback.invoke(null);
    }
}
