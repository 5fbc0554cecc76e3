/*
 * Supplies iterators on demand; IterableWrapper and IterableToList each read elements only through
 * this single method.
 */
package app.collections;

import java.util.Iterator;

public interface IterableSource {
    Iterator iterator();
}
