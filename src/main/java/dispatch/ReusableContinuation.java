package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;

/**
 * A continuation whose reusable slot may be claimed by another thread; STATE reads and updates
 * that slot.
 */
public abstract class ReusableContinuation implements Continuation {
    /**
     * The updater finds the field by its name "state" and needs it volatile; renaming it or
     * dropping volatile makes class init fail.
     */
    public static final AtomicReferenceFieldUpdater STATE = AtomicReferenceFieldUpdater.newUpdater(ReusableContinuation.class, Object.class, "state");
    public volatile Object state;
}
