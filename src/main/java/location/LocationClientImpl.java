/*
 * Connects to the location service through GmsClient, which uses the start action to bind and
 * createServiceInterface to wrap the returned binder. The two public calls never use that
 * connection. Each one passes its completion source to unavailable, so the caller's task fails at
 * once with an API_NOT_CONNECTED status.
 */
package location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import h2.i_2;

/**
 * Client of Play services' location service (service id 23). Its binder proxy,
 * FusedLocationServiceProxy, carries none of the service's calls, so each call fails its task.
 */
public final class LocationClientImpl extends GmsClient {
    public LocationClientImpl(Context context, Looper looper, ClientSettings settings,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 23, settings, callbacks, listener);
    }

    @Override
    protected final String getServiceDescriptor() {
        // The interface name expected of the bound service; createServiceInterface gives the same
        // string to the proxy, so both stay in step.
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected final String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }

    @Override
    protected final IInterface createServiceInterface(IBinder binder) {
        // Called by GmsClient once the service binder arrives; the third argument is passed
        // through unchanged.
        return new FusedLocationServiceProxy(binder, getServiceDescriptor(), 3);
    }

    /** Removes the listener under key (active: while its updates still run). */
    public final void requestUpdates(i_2 key, boolean active, TaskCompletionSource completionSource) {
        // key and active are not read. The failure message names removeLocationUpdates, for
        // example "removeLocationUpdates is not in FusedLocationServiceProxy".
        unavailable("removeLocationUpdates", completionSource);
    }

    public final void getCurrentLocation(CurrentLocationRequest request, CancellationToken token,
            TaskCompletionSource completionSource) {
        // The request and token are not read, so cancelling the token has no effect; the task has
        // already failed by the time this returns.
        unavailable("getCurrentLocation", completionSource);
    }

    private static void unavailable(String call, TaskCompletionSource completionSource) {
        // trySetException returns false and leaves the task unchanged if it is already complete,
        // so a source finished earlier does not cause a throw.
        completionSource.trySetException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, call + " is not in FusedLocationServiceProxy")));
    }
}
