package j6;

/**
 * Supplies an instance on each get() (a javax.inject Provider).
 */
public interface a_2 {
    /**
     * Called on each use; nothing here caches what it returns.
     */
    Object get();
}
