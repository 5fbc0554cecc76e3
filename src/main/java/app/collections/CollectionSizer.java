/*
 * Gives a size estimate for presizing: the real size of a Collection, or 10 for any other
 * Iterable, whose length cannot be known without iterating it.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public abstract class CollectionSizer {

    /**
     * A null argument is rejected by the Kotlin parameter check before any size is read.
     */
    public static int sizeOrDefault(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Example: a three-element ArrayList gives 3, while a lazily produced Iterable of any
        // length gives 10, so callers should treat the result only as a capacity hint.
        return iterable instanceof Collection ? ((Collection)iterable).size() : 10;
    }
}
