/*
 * Adapts an IterableSource to java.lang.Iterable so that it can be used in for-each loops and by
 * Iterable-based utilities.
 */
package app.collections;

import java.util.Iterator;


public final class IterableWrapper implements Iterable {
    public final IterableSource source;

    public IterableWrapper(IterableSource source) {
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        // Each call asks the source for a new iterator, so repeated loops see whatever the source
        // yields at that time.
        return this.source.iterator();
    }
}
