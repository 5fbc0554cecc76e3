/*
 * Works like the context variant, but on a restricted continuation with no context argument, and
 * takes the receiver first.
 */
package coroutines.intrinsics

import coroutines.RestrictedContinuation
import kotlin.coroutines.Continuation

internal class LambdaCoroutine<R, T>(
    @JvmField val receiver: R,
    completion: Continuation<T>,
    @JvmField val block: Function2<R, Continuation<T>, Any?>
) : RestrictedContinuation(completion as Continuation<Any?>) {
    /**
     * Holds 0 before the block runs and 1 after it has run; at 2 it refuses to resume again.
     */
    @JvmField var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
            when (label) {
                0 -> {
                    label = 1
                    throwOnFailure(result)
                    block(receiver, this)
                }
                1 -> {
                    label = 2
                    throwOnFailure(result)
                    // The value of the second resume becomes the final result.
                    result.getOrThrow()
                }
                else -> error("This coroutine had already completed")
            }
}
