package util.concurrent.waiters;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import core.UpdaterStrategy;

/**
 * A result, its state and the stack of waiting threads, updated through one shared strategy:
 * field updaters where they work, otherwise locking.
 */
public abstract class FutureBase {
    public static final UpdaterStrategy strategy;

    static {
        UpdaterStrategy chosen;
        // newUpdater throws if a named field is missing, not volatile, or of another type; locking
        // is used then.
        try {
            chosen = new AtomicUpdaterStrategy(
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Waiter.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, StateMarker.class, "state"),
                    AtomicReferenceFieldUpdater.newUpdater(FutureBase.class, Object.class, "result"));
        } catch (RuntimeException | Error e) {
            chosen = new SynchronizedUpdaterStrategy();
        }
        strategy = chosen;
    }

    public volatile StateMarker state;
    public volatile Object result;
    public volatile Waiter waiters;

    /**
     * Takes the whole waiter stack, leaving the sentinel so no new waiter is pushed, and wakes
     * every thread on it.
     */
    public static void releaseWaiters(FutureBase future) {
        Waiter head;
        do {
            // Retried because another thread can push a waiter between this read and the swap.
            head = future.waiters;
        } while (!strategy.casWaiters(future, head, Waiter.sentinel));
        // A stack already taken starts at the sentinel, so a second release wakes nobody.
        for (Waiter waiter = head; waiter != null && waiter != Waiter.sentinel; waiter = waiter.next) {
            Thread thread = waiter.thread;
            if (thread != null) {
                // Cleared before unpark, so a later pass over the same node skips it.
                waiter.thread = null;
                LockSupport.unpark(thread);
            }
        }
    }
}
