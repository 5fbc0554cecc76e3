package h2;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.GmsClient;

/**
 * TaskApiCall builder under its compiled name: e is the remote call, d its method key, a() builds.
 */
public final class o_2 {
    public n_2 e;
    public int d;

    public final TaskApiCall a() {
        // e is read once when a() runs; setting e later does not change a call already built.
        n_2 call = this.e;
        return TaskApiCall.<Api.AnyClient, Object>builder()
                .run((client, source) -> call.k((GmsClient) client, source))
                .setMethodKey(this.d)
                .build();
    }
}
