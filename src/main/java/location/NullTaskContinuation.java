package location;

import e3.c_2;
import e3.l_2;

/**
 * Continuation that ignores the task and always yields null.
 */
public final class NullTaskContinuation implements c_2 {
    public static final NullTaskContinuation INSTANCE = new NullTaskContinuation();

    @Override
    public final Object then(l_2 task) {
        return null;
    }
}
