/*
 * Retrofit callback that hands the wrapped function a SetFilterResponse or null. It passes null on
 * a transport failure and the body on a successful status. Otherwise it builds a response itself
 * from the HTTP code and message.
 */
package app.map;

import org.syberel.quakeslib.models.SetFilterResponse;

import a4.h_2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;

public final class FilterResponseCallback implements Callback {
    public final Function1 callback;

    public FilterResponseCallback(Function1 resultCallback) {
        this.callback = resultCallback;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable th) {
        h_2.i(call, "call");
        h_2.i(th, "t");
        this.callback.invoke(null);
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        h_2.i(call, "call");
        h_2.i(response, "response");
        if (response.isSuccessful()) {
            this.callback.invoke((SetFilterResponse) response.body());
            return;
        }
        // For a 404, the callback gets an Error with code 404 and the response's status message,
        // so callers read HTTP errors through the same error field the body type uses.
        Function1 resultCallback = this.callback;
        resultCallback.invoke(new SetFilterResponse(new SetFilterResponse.Error(response.code(), response.message()), 0));
    }
}
