/*
 * Kotlin one-argument function that unwraps a felt-map response for the caller's onResult. A null
 * response toasts the no-data string and a non-zero error code toasts the server's message; both
 * then pass null, while error code 0 passes the response's result. onResult runs once per
 * invocation and invoke returns Unit; an uninitialized appContext throws before the toast and the
 * callback.
 */
package app.map;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import org.syberel.quakeslib.models.FeltMapResponse;
import org.syberel.terremoto.R;

public final class FeltMapResponseHandler extends Lambda implements Function1 {
    public final Function1 $onResult;

    public FeltMapResponseHandler(Function1 onResult) {
        super(1);
        this.$onResult = onResult;
    }

    @Override
    public final Object invoke(Object value) {
        FeltMapResponse response = (FeltMapResponse) value;
        Function1 onResult = this.$onResult;
        Context context;
        if (response == null) {
            context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, context.getString(R.string.no_data), 1).show();
            onResult.invoke(null);
        } else if (response.getError().getCode() == 0) {
            onResult.invoke(response.getResult());
        } else {
            context = QuakeService.appContext;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appContext");
                throw null;
            }

            Toast.makeText(context, response.getError().getMessage(), 1).show();
            onResult.invoke(null);
        }

        return Unit.INSTANCE;
    }
}
