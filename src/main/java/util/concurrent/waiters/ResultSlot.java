/*
 * tryComplete stores a result only while the slot's result is still null, then calls
 * FutureBase.releaseWaiters; otherwise it returns false without touching the waiters.
 */
package util.concurrent.waiters;

public final class ResultSlot extends FutureBase {
    public final boolean tryComplete(Object result) {
        if (strategy.casResult(this, null, result)) {
            FutureBase.releaseWaiters(this);
            return true;
        } else {
            return false;
        }
    }
}
