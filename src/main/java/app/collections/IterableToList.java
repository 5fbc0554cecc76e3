/*
 * Copies everything an IterableSource yields into a List, choosing the list type by element count.
 * It asks for one iterator and drains it completely, so a source that can be iterated only once is
 * consumed.
 */
package app.collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

public abstract class IterableToList extends CollectionSizer {
    public static List toList(IterableSource source) {
        Iterator iterator = source.iterator();
        if (!iterator.hasNext()) {
            // With no elements, the shared empty-list singleton is returned, so callers must not
            // try to add to it.
            return EmptyList.INSTANCE;
        } else {
            Object element = iterator.next();
            if (!iterator.hasNext()) {
                // With exactly one element, a single-element list from listOf is returned, so the
                // second hasNext() decides between this and the growable list.
                return CollectionsKt.listOf(element);
            } else {
                // Two or more elements go into a new ArrayList. The first element, already taken
                // from the iterator, is added before the loop so it is not lost.
                ArrayList list = new ArrayList();
                list.add(element);

                while(iterator.hasNext()) {
                    list.add(iterator.next());
                }

                return list;
            }
        }
    }
}
