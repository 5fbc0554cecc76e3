package s1;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Play services argument checks under their compiled names.
 */
public final class l_2 {
    private l_2() {}

    /** checkNotNull: throws NullPointerException for null, else returns the value. */
    public static Object j(Object value) {
        return Preconditions.checkNotNull(value);
    }

    /** checkNotNull with a message: throws NullPointerException carrying it for null. */
    public static Object k(Object value, Object message) {
        return Preconditions.checkNotNull(value, message);
    }

    /** checkState: throws IllegalStateException carrying the message when false. */
    public static void l(boolean expression, Object message) {
        Preconditions.checkState(expression, message);
    }

    /** checkArgument: throws IllegalArgumentException with the message when the condition is false. */
    public static void e(boolean condition, Object message) {
        Preconditions.checkArgument(condition, message);
    }

    /** setResultOrApiException: the result on a success status, else an ApiException. */
    public static void E(Status status, Object result, TaskCompletionSource completionSource) {
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
