package location;

import android.location.Location;

import e3.c_2;
import e3.f_2;
import e3.l_2;
import e3.m_2;

public final class LastLocationCallback implements c_2, f_2 {
    public final m_2 completionSource;

    public LastLocationCallback(m_2 completionSource) {
        this.completionSource = completionSource;
    }

    /**
     * Only failures are forwarded here; a successful task is left to then().
     */
    @Override
    public final void onComplete(l_2 task) {
        if (task.g()) {
            return;
        }
        Exception exception = task.d();
        // Throws if the task carries no exception, instead of passing null on to the completion
        // source.
        exception.getClass();
        this.completionSource.b(exception);
    }

    @Override
    public final Object then(l_2 task) {
        if (task.g()) {
            // On success the task result is cast to Location and completes the source.
            this.completionSource.c((Location) task.e());
        } else {
            Exception exception = task.d();
            exception.getClass();
            this.completionSource.b(exception);
        }
        return null;
    }
}
