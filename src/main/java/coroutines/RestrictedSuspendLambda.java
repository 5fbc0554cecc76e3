/*
 * Restricted continuation that also acts as a function object, with an arity of 2 set for every
 * instance. toString renders it as a lambda when it has no completion. Otherwise it uses the base
 * continuation's text.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class RestrictedSuspendLambda extends RestrictedContinuation implements FunctionBase {
    public final int arity;

    @Override
    public final int getArity() {
        return arity;
    }

    public RestrictedSuspendLambda(Continuation continuation) {
        super(continuation);
        arity = 2;
    }

    @Override
    public final String toString() {
        String result;
        if (getCompletion() == null) {
            String s = Reflection.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(s, "renderLambdaToString(this)");
            result = s;
        } else {
            result = super.toString();
        }
        return result;
    }
}
