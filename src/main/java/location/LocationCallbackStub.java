package location;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The fused location provider callback handed to Play services: a status result completes the task
 * (kind 0 with the callback as its result); a cancel reaches the callback for other kinds.
 */
public final class LocationCallbackStub extends FusedLocationCallbackStub {
    public final int kind;
    public final Object callback;
    public final TaskCompletionSource completionSource;

    public LocationCallbackStub(int kind, Object callback, TaskCompletionSource completionSource) {
        this.kind = kind;
        this.callback = callback;
        this.completionSource = completionSource;
    }
}
