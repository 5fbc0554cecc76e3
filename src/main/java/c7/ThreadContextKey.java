package c7;

import kotlin.coroutines.CoroutineContext;

/**
 * Context key whose presence tells FeltMapFactory.updateThreadContext to look for a thread
 * context element among the caller frames.
 */
public final class ThreadContextKey implements CoroutineContext.Key {
    public static final ThreadContextKey INSTANCE = new ThreadContextKey();

    /**
     * The constructor is private, so INSTANCE is the only key and lookups compare against that one
     * object.
     */
    private ThreadContextKey() {
    }
}
