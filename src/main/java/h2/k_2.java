package h2;

/**
 * Listener holder under its compiled name: b is the listener, c its key; both are cleared together.
 */
public final class k_2 {
    /**
     * Each field is volatile on its own, so a reader may see b cleared before c.
     */
    public volatile Object b;
    public volatile i_2 c;
}
