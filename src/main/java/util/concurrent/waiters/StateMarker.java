package util.concurrent.waiters;

/**
 * Values of FutureBase.state; DONE is stored once the future has completed.
 */
public final class StateMarker {
    /**
     * Compared by identity; each StateMarker instance is distinct.
     */
    public static final StateMarker DONE = new StateMarker();
}
