package g2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.Task;

import d.e_2;
import h2.i_2;

/**
 * GoogleApi under its compiled name: d runs a call (kind 0 read, 1 write, else best-effort write),
 * c unregisters a listener under its method key. The activity is not tied in (GoogleApi's activity
 * constructor is private).
 */
public abstract class g_2 extends GoogleApi {
    public g_2(Context context, Activity activity, e_2 api, b_2 options, f_2 settings) {
        // activity is ignored; the context form of the GoogleApi constructor is used.
        super(context, api.api, options, settings.a);
    }

    public final Task d(int kind, TaskApiCall call) {
        // Any kind other than 0 or 1, negatives included, becomes a best-effort write.
        return kind == 0 ? doRead(call) : kind == 1 ? doWrite(call) : doBestEffortWrite(call);
    }

    public final Task c(i_2 key, int methodKey) {
        // Unregisters by Play services' own key held in a.
        return doUnregisterEventListener(key.a, methodKey);
    }
}
