/*
 * Factory with four preset instances, distinguished by kind 0 to 3, that build a coroutine
 * dispatcher from a dependency container. a() hands the container to createExecutorComponent. That
 * method looks up an Executor under a qualifier class chosen by kind, passes the result to h_2.h,
 * casts it and wraps it in a new ExecutorCoroutineDispatcherImpl.
 */
package executors;

import a4.h_2;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import e5.f_2;
import e5.u_2;

import i.d4_2;

import java.util.concurrent.Executor;

import v4.a_2;
import v4.b_2;
import v4.c_2;
import v4.d_2;

public final class ExecutorFactory implements f_2 {
    /**
     * Kind 0 looks up the a_2 qualifier, kind 1 c_2, kind 2 b_2 and kind 3 d_2.
     */
    public static final ExecutorFactory defaultExecutor = new ExecutorFactory(0);
    public static final ExecutorFactory mainExecutor = new ExecutorFactory(1);
    public static final ExecutorFactory ioExecutor = new ExecutorFactory(2);
    public static final ExecutorFactory computeExecutor = new ExecutorFactory(3);
    public final int kind;

    public ExecutorFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object a(d4_2 container) {
        // Every branch calls the same method, and the kind only matters inside
        // createExecutorComponent, where any value other than 0 to 2 takes the default branch.
        switch (this.kind) {
            case 0:
                return createExecutorComponent(container);
            case 1:
                return createExecutorComponent(container);
            case 2:
                return createExecutorComponent(container);
            default:
                return createExecutorComponent(container);
        }
    }

    // Each kind looks up the executor registered under a different qualifier and wraps it.
    public final ExecutorCoroutineDispatcherImpl createExecutorComponent(d4_2 container) {
        Executor executor;
        switch (this.kind) {
            case 0:
                // The key pairs a qualifier class with Executor.class, so executors registered
                // under different qualifiers stay distinct.
                Object lookup = container.f(new u_2(a_2.class, Executor.class));
                h_2.h(lookup, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) lookup;
                break;
            case 1:
                Object lookup2 = container.f(new u_2(c_2.class, Executor.class));
                h_2.h(lookup2, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) lookup2;
                break;
            case 2:
                Object lookup3 = container.f(new u_2(b_2.class, Executor.class));
                h_2.h(lookup3, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) lookup3;
                break;
            // Kind 3, and any unexpected kind, uses the d_2 qualifier.
            default:
                Object lookup4 = container.f(new u_2(d_2.class, Executor.class));
                h_2.h(lookup4, "c.get(Qualified.qualifie…a, Executor::class.java))");
                executor = (Executor) lookup4;
                break;
        }
        // A new dispatcher wrapper is built on every call, so callers do not share one instance.
        return new ExecutorCoroutineDispatcherImpl(executor);
    }
}
