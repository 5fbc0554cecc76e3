package callbacks;

import android.util.Log;

import app.map.RegisterCallback;
import app.map.RegisterResponseHandler;
import com.google.android.gms.tasks.OnFailureListener;
import config.LibraryConfig;
import org.syberel.quakeslib.models.RegisterRequest;
import org.syberel.quakeslib.services.RestApi;

/**
 * App Check failure path for register (like FeltMapCallRunner): the request still goes out,
 * flagged with the App Check failure instead of a token.
 */
public final class RequestCompletion implements OnFailureListener {
    public final RegisterResponseHandler handler;
    public final RestApi api;
    public final RegisterRequest request;
    public final int kind;

    public RequestCompletion(RegisterResponseHandler handler, RestApi api, RegisterRequest request, int kind) {
        this.handler = handler;
        this.api = api;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public final void onFailure(Exception e) {
        if (LibraryConfig.debug) {
            Log.e("RestApi/register", "AppCheck - Error retrieving App Check token: " + e);
        }
        // The token argument carries ACFAIL: plus the exception text instead of a token. The reply
        // still goes through RegisterCallback to handler.
        api.register("ACFAIL:" + e, request).enqueue(new RegisterCallback(handler));
    }
}
