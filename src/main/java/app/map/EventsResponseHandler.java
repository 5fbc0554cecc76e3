/*
 * Kotlin one-argument function that unwraps an events-by-radius response for the caller's
 * onResults. A null response shows a long toast with the no-data string, and a non-zero error code
 * shows the server's message as a toast; both then deliver null. Code 0 delivers the response's
 * result. Each invocation calls onResults once and returns Unit, unless appContext is
 * uninitialized, which throws before any toast.
 */
package app.map;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import org.syberel.quakeslib.models.EventsByRadiusResponse;
import org.syberel.terremoto.R;

public final class EventsResponseHandler extends Lambda implements Function1 {
    public final Function1 $onResults;

    public EventsResponseHandler(Function1 onResults) {
        super(1);
        this.$onResults = onResults;
    }

    @Override
    public final Object invoke(Object value) {
        EventsByRadiusResponse response = (EventsByRadiusResponse) value;
        Function1 onResults = this.$onResults;
        Context context;
        if (response == null) {
            context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, context.getString(R.string.no_data), 1).show();
            onResults.invoke(null);
        } else if (response.getError().getCode() == 0) {
            onResults.invoke(response.getResult());
        } else {
            context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, response.getError().getMessage(), 1).show();
            onResults.invoke(null);
        }

        return Unit.INSTANCE;
    }
}
