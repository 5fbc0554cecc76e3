/*
 * Copies a collection's elements into an array in the manner of the standard toArray contract.
 * Both overloads size the array from the reported size, then walk the iterator and trust it over
 * that size: they grow by about half when more elements appear and trim when fewer do. The result
 * therefore holds exactly the elements that were iterated. The two-argument form fills the
 * caller's array when it is large enough; otherwise it allocates one with the same component type.
 */
package app.collections2

import java.util.Arrays

/**
 * The same zero-length instance is returned for every empty collection, so callers must not rely
 * on getting a fresh array.
 */
val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

object CollectionToArrayKt {
    @JvmStatic
    fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            return EMPTY_ARRAY
        }
        // If the collection emptied after size was read, the iterator decides and the result is
        // empty.
        val it = collection.iterator()
        if (!it.hasNext()) {
            return EMPTY_ARRAY
        }
        var arr = arrayOfNulls<Any>(size)
        var index = 0
        while (true) {
            val index2 = index + 1
            arr[index] = it.next()
            // index2 counts the elements stored so far; this branch runs only when the array is
            // full.
            if (index2 >= arr.size) {
                if (!it.hasNext()) {
                    return arr
                }
                // The collection holds more elements than it reported: grow by about half
                var newSize = (index2 * 3 + 1) ushr 1
                // The shift treats index2 * 3 + 1 as unsigned, so it stays positive until that
                // product wraps past 32 bits (index2 = 2,000,000,000 gives 852,516,352). The size
                // is then capped, and at the cap an OutOfMemoryError is thrown.
                if (newSize <= index2) {
                    if (index2 >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                arr = Arrays.copyOf(arr, newSize)
            } else if (!it.hasNext()) {
                // Fewer elements than reported: a size of 5 with 3 iterated returns a copy of
                // length 3.
                return Arrays.copyOf(arr, index2)
            }
            index = index2
        }
    }

    @JvmStatic
    fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        // A null at index 0 tells the caller that nothing was copied.
        if (size == 0) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        val it = collection.iterator()
        if (!it.hasNext()) {
            if (array.isNotEmpty()) {
                array[0] = null
            }
            return array
        }
        @Suppress("UNCHECKED_CAST")
        var arr: Array<Any?> = if (size <= array.size) {
            array
        } else {
            // Reflection keeps the runtime component type, so a typed array passed in yields the
            // same type back.
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        }
        var index = 0
        while (true) {
            val index2 = index + 1
            arr[index] = it.next()
            if (index2 >= arr.size) {
                if (!it.hasNext()) {
                    return arr
                }
                // The collection holds more elements than it reported: grow by about half
                var newSize = (index2 * 3 + 1) ushr 1
                if (newSize <= index2) {
                    if (index2 >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                arr = Arrays.copyOf(arr, newSize)
            } else if (!it.hasNext()) {
                if (arr === array) {
                    // Mark the end of the copied elements in the caller's array
                    array[index2] = null
                    return array
                }
                // Trimming with copyOf keeps the component type of arr.
                return Arrays.copyOf(arr, index2)
            }
            index = index2
        }
    }
}
