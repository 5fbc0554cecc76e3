/*
 * Shared Continuation that ignores the finished task and yields null, whether the task succeeded
 * or failed.
 */
package location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class NullTaskContinuation implements Continuation {
    public static final NullTaskContinuation INSTANCE = new NullTaskContinuation();

    @Override
    public final Object then(Task task) {
        return null;
    }
}
