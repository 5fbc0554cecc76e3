package app.map;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import config.LibraryConfig;
import org.syberel.quakeslib.models.SetFilterRequest;
import org.syberel.quakeslib.services.RestApi;

/**
 * App Check failure path for setFilter: the request still goes out, flagged with the App Check
 * failure instead of a token.
 */
public final class AppCheckFailureListener implements OnFailureListener {
    public final SetFilterResponseHandler handler;
    public final RestApi api;
    public final String filterNo;
    public final SetFilterRequest request;

    public AppCheckFailureListener(SetFilterResponseHandler handler, RestApi api, String filterNo, SetFilterRequest request) {
        this.handler = handler;
        this.api = api;
        this.filterNo = filterNo;
        this.request = request;
    }

    @Override
    public final void onFailure(Exception e) {
        // The failure is logged only when the library's debug flag is set.
        if (LibraryConfig.debug) {
            Log.e("RestApi/setFilter", "AppCheck - Error retrieving App Check token: " + e);
        }
        // The failure text goes where the token would, prefixed with ACFAIL:, and the response
        // still reaches the same handler.
        api.setFilter("ACFAIL:" + e, filterNo, request).enqueue(new SetFilterCallback(handler));
    }
}
