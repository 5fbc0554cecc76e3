package b7;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Folds a parent context for a new coroutine: a copyable element is merged with the same-key
 * element left in leftover (which then loses it), or copied for a new coroutine; other elements are
 * added as they are.
 */
public final class ContextCombiner implements Function2 {
    public final ObjectRef leftover;
    public final boolean isNewCoroutine;
    /**
     * kind is not read by invoke.
     */
    public final int kind;

    public ContextCombiner(ObjectRef leftover, boolean isNewCoroutine, int kind) {
        this.leftover = leftover;
        this.isNewCoroutine = isNewCoroutine;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result, Object item) {
        CoroutineContext folded = (CoroutineContext) result;
        CoroutineContext.Element element = (CoroutineContext.Element) item;
        if (!(element instanceof CopyableThreadContextElement)) {
            return folded.plus(element);
        }
        CopyableThreadContextElement copyable = (CopyableThreadContextElement) element;
        CoroutineContext rest = (CoroutineContext) leftover.element;
        // newElement is the same-key element still waiting in leftover, if any.
        CoroutineContext.Element newElement = rest.get(element.getKey());
        if (newElement == null) {
            // Without a match, a new coroutine gets its own copy; otherwise the element itself
            // carries over.
            return folded.plus(isNewCoroutine ? copyable.copyForChild() : copyable);
        }
        // The key is removed once merged, so each leftover element merges at most once and what
        // remains was never matched.
        leftover.element = rest.minusKey(element.getKey());
        return folded.plus(copyable.mergeForChild(newElement));
    }
}
