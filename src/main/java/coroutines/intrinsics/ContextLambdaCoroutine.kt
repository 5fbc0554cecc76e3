/*
 * Runs a suspending lambda with a receiver as a two-step state machine, on an intercepted
 * continuation given an explicit context.
 */
package coroutines.intrinsics

import coroutines.InterceptedContinuation
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ContextLambdaCoroutine<R, T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    @JvmField val block: Function2<R, Continuation<T>, Any?>,
    @JvmField val receiver: R
) : InterceptedContinuation(completion as Continuation<Any?>, context) {
    /**
     * Holds 0 before the block runs and 1 after it has run; once it reaches 2, another resume
     * raises an error.
     */
    @JvmField var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                throwOnFailure(result)
                // This object is the block's continuation, so a later resume comes back here with
                // label 1.
                block(receiver, this)
            }
            1 -> {
                label = 2
                throwOnFailure(result)
                result.getOrThrow()

            }
            else -> error("This coroutine had already completed")
        }
}
