package coroutines;

import coroutines.context.Continuation;
import coroutines.context.CoroutineContext;
import coroutines.context.EmptyCoroutineContext;

public abstract class RestrictedContinuation extends BaseContinuation {
    public RestrictedContinuation(Continuation continuation) {
        super(continuation);
        // A null completion is allowed. Any other completion must carry this exact
        // EmptyCoroutineContext instance, compared by identity.
        if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public final CoroutineContext getContext() {
        // Always empty, matching the constructor's check.
        return EmptyCoroutineContext.INSTANCE;
    }
}
