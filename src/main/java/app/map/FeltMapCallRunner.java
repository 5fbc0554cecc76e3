/*
 * Sends a felt-map request for one event after the App Check token request has failed. The
 * constructor captures the event id, request body, REST service, log tag and
 * FeltMapResponseHandler. onFailure logs the exception in debug builds and requires LibraryConfig
 * to be initialized on every path. It then enqueues the call with a FeltMapCallback built from the
 * log tag and that handler, so the reply reaches the same handler as on the token path.
 */
package app.map;

import android.util.Log;

import config.LibraryConfig;
import kotlin.jvm.functions.Function1;
import org.syberel.quakeslib.models.FeltMapRequest;
import org.syberel.quakeslib.services.RestApi;
import com.google.android.gms.tasks.OnFailureListener;

public final class FeltMapCallRunner implements OnFailureListener {
    public final Function1 $onResult;
    public final RestApi $retrofit;
    public final String $eventId;
    public final FeltMapRequest $postBody;
    public final LogTag logTag;

    public FeltMapCallRunner(String eventId, FeltMapResponseHandler onResult, LogTag logTag, FeltMapRequest postBody, RestApi retrofit) {
        this.$onResult = onResult;
        this.$retrofit = retrofit;
        this.$eventId = eventId;
        this.$postBody = postBody;
        this.logTag = logTag;
    }

    @Override
    public final void onFailure(Exception e) {
        Function1 onResult = this.$onResult;
        RestApi retrofit = this.$retrofit;
        String eventId = this.$eventId;
        FeltMapRequest postBody = this.$postBody;
        LogTag logTag = this.logTag;
        String logMessage = "AppCheck - Error retrieving App Check token: " + e;
        // Without debug the log is skipped, but an uninitialized LibraryConfig still aborts here
        // with IllegalStateException; the second check below covers the debug path too.
        if (!LibraryConfig.debug) {
            if (LibraryConfig.config == null) {
                throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
            }
        } else {
            Log.e("RestApi/register", logMessage == null ? "(null)" : logMessage);
        }
        String message = e.getMessage();
        if (message != null) {
            message.contains("App attestation failed");
        }
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
        // the request still goes out, flagged with the App Check failure instead of a token
        retrofit.feltMap("ACFAIL:" + e, eventId, postBody).enqueue(new FeltMapCallback(logTag, onResult));
    }
}
