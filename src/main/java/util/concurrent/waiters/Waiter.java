package util.concurrent.waiters;

public final class Waiter {
    /**
     * Built with the marker constructor, so the sentinel never records a thread.
     */
    public static final Waiter sentinel = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    /**
     * Records the calling thread through the active strategy. FutureBase.strategy must be set
     * before any waiter is created.
     */
    public Waiter() {
        FutureBase.strategy.setThread(this, Thread.currentThread());
    }

    // Creates a waiter without recording the current thread
    public Waiter(int marker) {}
}
