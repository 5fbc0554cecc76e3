package x2;

import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

/**
 * The fused location provider client's getCurrentLocation under its compiled name.
 */
public interface b_2 {
    /**
     * The task completes with the location, and the token can cancel it early.
     */
    Task a(CurrentLocationRequest request, CancellationToken cancellationToken);
}
