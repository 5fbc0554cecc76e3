/*
 * Sends an events-by-radius query after the App Check token request has failed. The constructor
 * captures the caller's coordinates, start time, request body, REST service, log tag and
 * EventsResponseHandler. onFailure reads those fields and requires LibraryConfig to be
 * initialized. It then enqueues the query with an EventsByRadiusCallback built from the log tag
 * and the handler, so the caller still gets its answer through the same handler as on the token
 * path.
 */
package app.map;

import android.util.Log;

import config.LibraryConfig;
import kotlin.jvm.functions.Function1;
import org.syberel.quakeslib.models.EventsByRadiusRequest;
import org.syberel.quakeslib.services.RestApi;
import com.google.android.gms.tasks.OnFailureListener;

public final class EventsByRadiusCallRunner implements OnFailureListener {
    public final Function1 $onResult;
    public final RestApi $retrofit;
    public final float $magnitude;
    public final long $referenceTime;
    public final long $startTime$inlined;
    public final int $maxResults;
    public final double $latitude;
    public final double $longitude;
    public final EventsByRadiusRequest $postBody;
    public final LogTag logTag;

    public EventsByRadiusCallRunner(double latitude, double longitude, long startTime, EventsResponseHandler onResult, LogTag logTag, EventsByRadiusRequest postBody, RestApi retrofit) {
        this.$onResult = onResult;
        this.$retrofit = retrofit;
        // These three values are fixed here rather than taken from the caller, so every request
        // from this runner uses magnitude 3.5, the same reference time and a cap of 50 results.
        this.$magnitude = 3.5F;
        this.$referenceTime = 410336415L;
        this.$startTime$inlined = startTime;
        this.$maxResults = 50;
        this.$latitude = latitude;
        this.$longitude = longitude;
        this.$postBody = postBody;
        this.logTag = logTag;
    }

    @Override
    public final void onFailure(Exception e) {
        float magnitude = this.$magnitude;
        long referenceTime = this.$referenceTime;
        long startTime = this.$startTime$inlined;
        int maxResults = this.$maxResults;
        double latitude = this.$latitude;
        double longitude = this.$longitude;
        Function1 onResult = this.$onResult;
        RestApi retrofit = this.$retrofit;
        EventsByRadiusRequest postBody = this.$postBody;
        LogTag logTag = this.logTag;
        String logMessage = "AppCheck - Error retrieving App Check token: " + e;
        // Release builds skip the log but still stop with IllegalStateException when LibraryConfig
        // was never initialized; debug builds write the exception to the error log instead.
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
        retrofit.eventsByRadius("ACFAIL:" + e, magnitude, referenceTime, startTime, maxResults, latitude, longitude, postBody)
                .enqueue(new EventsByRadiusCallback(logTag, onResult));
    }
}
