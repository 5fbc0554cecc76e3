package androidx.lifecycle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The view model initializer lifecycle's SavedStateHandleSupport registers, under its compiled
 * name: a new SavedStateHandlesVM, the holder of an owner's SavedStateHandles.
 */
public final class p0_2 extends Lambda implements Function1 {
    /**
     * One shared instance, because the lambda holds no state.
     */
    public static final p0_2 a = new p0_2();

    private p0_2() {
        super(1);
    }

    @Override
    public Object invoke(Object extras) {
        // The extras are ignored, and every call yields a new holder.
        return new SavedStateHandlesVM();
    }
}
