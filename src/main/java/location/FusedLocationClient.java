/*
 * Location client registered under the "LocationServices.API" name that requests a current
 * location. a() refuses an already canceled token, then wraps the request and token in a call with
 * code 2415 and submits it through d(0, ...). When a token is given, the caller receives a
 * separate task that LastLocationCallback completes from the transaction's outcome. Without a
 * token, the caller receives the transaction task itself.
 */
package location;

import com.google.android.gms.common.internal.Preconditions;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import d.e_2;

import i.b0_2;

public final class FusedLocationClient extends g2.g_2 implements x2.b_2 {
    public static final e_2 API;

    static {
        m5.d_2 key = new m5.d_2(25);
        API = new e_2("LocationServices.API", new k2.b_2(1), key);
    }

    @Override
    public final Task a(CurrentLocationRequest request, CancellationToken cancellationToken) {
        Task service;
        // A token that is already canceled is refused up front by Preconditions.checkArgument.
        if (cancellationToken != null) {
            boolean notCanceled = true;
            if (cancellationToken.isCancellationRequested()) {
                notCanceled = false;
            }
            Preconditions.checkArgument(notCanceled, "cancellationToken may not be already canceled");
        }
        h2.o_2 builder = new h2.o_2();
        builder.e = new b0_2(29, request, cancellationToken);
        builder.d = 2415;
        Task transaction = d(0, builder.a());
        if (cancellationToken != null) {
            // Because this completion source is tied to the token, canceling the token can cancel
            // the returned task even while the transaction is still running.
            TaskCompletionSource completionSource = new TaskCompletionSource(cancellationToken);
            service = completionSource.getTask();
            LastLocationCallback listener = new LastLocationCallback(completionSource);
            // getClass() here forces a NullPointerException if the transaction task is null.
            transaction.getClass();
            // DirectExecutor runs the continuation on whichever thread completes the transaction.
            transaction.continueWith(DirectExecutor.INSTANCE, listener);
        } else {
            service = transaction;
        }
        return service;
    }

    public FusedLocationClient(Context context, Activity activity, e_2 api, g2.b_2 options, g2.f_2 settings) {
        super(context, activity, api, options, settings);
    }
}
