package androidx.fragment.app;

import android.util.Log;

import app.map.SetFilterCallback;
import app.map.SetFilterResponseHandler;
import com.google.android.gms.tasks.OnFailureListener;
import config.LibraryConfig;
import org.syberel.quakeslib.models.SetFilterRequest;
import org.syberel.quakeslib.services.RestApi;

/**
 * App Check failure path for setFilter (the app's class under the name QuakeService imports): the
 * request still goes out, flagged with the App Check failure instead of a token.
 */
public final class g_2 implements OnFailureListener {
    public final SetFilterResponseHandler handler;
    public final RestApi api;
    public final String filterNo;
    public final SetFilterRequest request;

    public g_2(SetFilterResponseHandler handler, RestApi api, String filterNo, SetFilterRequest request) {
        this.handler = handler;
        this.api = api;
        this.filterNo = filterNo;
        this.request = request;
    }

    @Override
    public final void onFailure(Exception e) {
        if (LibraryConfig.debug) {
            Log.e("RestApi/setFilter", "AppCheck - Error retrieving App Check token: " + e);
        }
        api.setFilter("ACFAIL:" + e, filterNo, request).enqueue(new SetFilterCallback(handler));
    }
}
