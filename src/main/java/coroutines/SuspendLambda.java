/*
 * Suspend lambda base whose context is copied from its completion. With a null completion the
 * context is null, so getContext then throws. Arity is always 2. toString renders a lambda when
 * there is no completion and otherwise uses the continuation text.
 */
package coroutines;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambda extends InterceptedContinuation implements FunctionBase {
    public final int arity;
    public SuspendLambda(Continuation completion) {
        super(completion, completion != null ? completion.getContext() : null);
        arity = 2;
    }

    @Override
    public final int getArity() {
        return arity;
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
