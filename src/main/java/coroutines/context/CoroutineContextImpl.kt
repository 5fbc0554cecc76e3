/*
 * Adds contexts and builds their text: plusContexts folds each element of the right context into
 * the left one, so right-hand elements win on equal keys.
 */
package coroutines.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Adds context's elements to left, replacing same-key ones and keeping the interceptor last.
 */
fun plusContexts(left: CoroutineContext, context: CoroutineContext): CoroutineContext =
    if (context === EmptyCoroutineContext) left else
        context.fold(left) { acc, element ->
            val removed = acc.minusKey(element.key)
            // Only the replaced key was there, so the element alone is the result.
            if (removed === EmptyCoroutineContext) element else {
                val interceptor = removed[ContinuationInterceptor]
                // An interceptor is taken out and wrapped back around the element and the rest, so
                // it keeps the same position whatever else is added.
                if (interceptor == null) CombinedContext(element, removed) else {
                    val rest = removed.minusKey(ContinuationInterceptor)
                    if (rest === EmptyCoroutineContext) CombinedContext(interceptor, element) else
                        CombinedContext(interceptor, CombinedContext(element, rest))
                }
            }
        }

/** Joins element texts with ", " for CombinedContext.toString. */
fun joinElements(acc: String, element: CoroutineContext.Element): String =
    if (acc.isEmpty()) element.toString() else "$acc, $element"
