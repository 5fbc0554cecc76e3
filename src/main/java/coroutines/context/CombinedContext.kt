/*
 * Stores a coroutine context as a left-leaning chain: each node holds one element and everything
 * older sits in left, with the innermost left treated as a single element. get, equals and size
 * walk the chain in a loop from the newest element leftwards. fold recurses instead, so elements
 * are visited oldest first. minusKey rebuilds only the nodes it has to, and returns this same
 * instance when the key is absent.
 */
package coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public class CombinedContext(
    @JvmField val element: CoroutineContext.Element,
    @JvmField val left: CoroutineContext
) : CoroutineContext, Serializable {
    /**
     * The newest element is checked first, so it wins over older ones; the last non-combined left
     * answers the lookup itself.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Left is folded first, so for B added after A the result is operation(operation(initial, A),
     * B).
     */
    override fun <R> fold(initial: R, operation: Function2<R, CoroutineContext.Element, R>): R =
            operation(left.fold(initial, operation), element);

    /**
     * A match here drops only this node and returns the untouched left.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // The same left instance means nothing was removed, so this node is reused.
            newLeft === left -> this
            // When the left empties, only this element remains instead of a node with an empty
            // left.
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    /**
     * The comparison ignores order: sizes must match and each element here must be found under its
     * key in other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if ( other !is CombinedContext) return false

        // contexts of different length cannot hold the same elements
        val thisSize = this.size()
        val otherSize = other.size()
        if (thisSize != otherSize) return false

        var cur = this
        while (true) {
            if (other[cur.element.key] != cur.element) return false
            val next = cur.left
            if (next !is CombinedContext) {
                // This cast assumes the chain never ends in an empty context.
                val last = next as CoroutineContext.Element
                return other[last.key] == last
            }
            cur = next
        }
    }

    /**
     * A sum does not depend on order, which matches equals.
     */
    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    private fun size(): Int {
        var cur = this
        // Two counts this element plus a non-combined left; with a left of CombinedContext(B, A)
        // the result is 3.
        var size = 2
        while (true) {
            cur = (cur.left as? CombinedContext) ?: return size
            size++
        }
    }

    override fun plus(context: CoroutineContext): CoroutineContext =
            plusContexts(this, context)

    override fun toString(): String =
            "[" + fold("", ::joinElements) + "]"
}
