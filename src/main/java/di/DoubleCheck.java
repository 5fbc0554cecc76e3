/*
 * Memoizing provider wrapper. provider() wraps a scoped provider once, and get() calls the
 * delegate only while instance still holds the sentinel, using double-checked locking on the
 * volatile field. Once a value is stored, the delegate reference is dropped.
 */
package di;

public final class DoubleCheck implements j6.a_2 {
    /**
     * Sentinel that marks "not yet computed", so a delegate that returns null is still cached as a
     * real result.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile j6.a_2 delegate;
    public volatile Object instance;

    public static j6.a_2 provider(ScopedProvider scopedProvider) {
        // Providers that are already wrapped come back unchanged, so calling provider() twice does
        // not nest wrappers.
        if ((Object) scopedProvider instanceof DoubleCheck) {
            return scopedProvider;
        }
        DoubleCheck doubleCheck = new DoubleCheck();
        doubleCheck.instance = UNINITIALIZED;
        doubleCheck.delegate = scopedProvider;
        return doubleCheck;
    }

    @Override
    public final Object get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.instance;
                if (result == uninitialized) {
                    result = this.delegate.get();
                    // The field is re-read after delegate.get() returns, because a recursive get()
                    // inside the delegate may already have stored a value; a different value means
                    // a dependency cycle.
                    Object current = this.instance;
                    if (current != uninitialized && current != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + current + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.instance = result;
                    // The delegate is never needed once instance is set, so clearing it lets it be
                    // collected.
                    this.delegate = null;
                }
            }
        }
        return result;
    }
}
