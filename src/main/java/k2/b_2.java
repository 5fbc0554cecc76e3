/*
 * Builds the client that Play services' Api machinery connects.
 */
package k2;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

import location.LocationClientImpl;

/**
 * Client builder under its compiled name; kind 1 builds the location client.
 */
public final class b_2 extends Api.AbstractClientBuilder {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    /**
     * buildClient never reads kind, options or anything else on this instance, so every instance
     * returns a new LocationClientImpl. That client is wired to the given looper, settings,
     * callbacks and failure listener.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        return new LocationClientImpl(context, looper, settings, callbacks, listener);
    }
}
