package c7;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Folds over a coroutine context: HAS_COPYABLE tells whether any element is a
 * CopyableThreadContextElement, FOLD_COPYABLE adds each element, copying the copyable ones for a
 * child coroutine.
 */
public final class ContextFolds implements Function2 {
    public static final ContextFolds HAS_COPYABLE = new ContextFolds(0);
    public static final ContextFolds FOLD_COPYABLE = new ContextFolds(1);
    public final int kind;

    public ContextFolds(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object element) {
        if (kind == 0) {
            // Once true, the result stays true for the rest of the fold.
            return (Boolean) result || element instanceof CopyableThreadContextElement;
        }
        CoroutineContext context = (CoroutineContext) result;
        if (element instanceof CopyableThreadContextElement) {
            // Each copyable element is replaced by its copy, so the child coroutine gets its own.
            return context.plus(((CopyableThreadContextElement) element).copyForChild());
        }
        return context.plus((CoroutineContext) element);
    }
}
