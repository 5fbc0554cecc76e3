/*
 * Forwards the outcome of one Task to a separate TaskCompletionSource. As a Continuation it copies
 * either the Location result or the exception. As an OnCompleteListener it forwards only failures
 * and leaves successes to other code.
 */
package location;

import android.location.Location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCallback implements Continuation, OnCompleteListener {
    public final TaskCompletionSource completionSource;

    public LastLocationCallback(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            return;
        }
        Exception exception = task.getException();
        // A canceled task is unsuccessful yet has no exception, so getClass() throws
        // NullPointerException in that case.
        exception.getClass();
        this.completionSource.setException(exception);
    }

    @Override
    public final Object then(Task task) {
        if (task.isSuccessful()) {
            // The cast means a task yielding anything other than a Location throws
            // ClassCastException here.
            this.completionSource.setResult((Location) task.getResult());
        } else {
            Exception exception = task.getException();
            exception.getClass();
            this.completionSource.setException(exception);
        }
        // The continuation's own task resolves to null; the real value reaches callers through
        // completionSource.
        return null;
    }
}
