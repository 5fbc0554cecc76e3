package core;

import util.concurrent.waiters.FutureBase;
import util.concurrent.waiters.StateMarker;
import util.concurrent.waiters.Waiter;

/**
 * The atomic operations a FutureBase needs; each strategy decides how they are made atomic.
 */
public abstract class UpdaterStrategy {
    /**
     * Each cas returns true only when the current value matched the expected value and was
     * replaced.
     */
    public abstract boolean casStateToDone(FutureBase base, StateMarker marker);

    public abstract boolean casResult(FutureBase base, Object expected, Object newValue);

    public abstract boolean casWaiters(FutureBase base, Waiter expected, Waiter newValue);

    public abstract void setNext(Waiter cur, Waiter next);

    public abstract void setThread(Waiter cur, Thread thread);
}
