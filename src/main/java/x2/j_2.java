package x2;

/**
 * A location listener's cancel hook under its compiled name (IFusedLocationProviderCallback code 2).
 */
public interface j_2 {
    /**
     * Called when the listener's updates are to be cancelled.
     */
    void a();
}
