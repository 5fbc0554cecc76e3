package i;

import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

import h2.n_2;
import location.LocationClientImpl;

/**
 * Remote call group under its compiled name; kind 29 (the only one built here) is getCurrentLocation
 * with a request (a) and a cancellation token (b).
 */
public final class b0_2 implements n_2 {
    public final int kind;
    public final Object a;
    public final Object b;

    /**
     * Values are kept as given; kind is recorded, not checked.
     */
    public b0_2(int kind, Object a, Object b) {
        this.kind = kind;
        this.a = a;
        this.b = b;
    }

    /**
     * kind is not consulted: a must be a CurrentLocationRequest, b a CancellationToken and the
     * client a LocationClientImpl, or the casts throw.
     */
    @Override
    public final void k(GmsClient client, Object completionSource) {
        ((LocationClientImpl) client).getCurrentLocation((CurrentLocationRequest) this.a, (CancellationToken) this.b,
                (TaskCompletionSource) completionSource);
    }
}
