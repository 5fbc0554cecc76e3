/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by forwarding every onChanged value
 * to it. Equality and hash code depend only on the wrapped function, so two wrappers around the
 * same function count as the same observer.
 */
package app.map.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionBase;

public final class DelegatingObserver implements Observer, FunctionBase {
    public final Function1 target;
    /**
     * The kind is stored, but every switch branch behaves identically, so it currently changes
     * nothing observable.
     */
    public final int kind;

    public DelegatingObserver(Function1 target, int kind) {
        this.kind = kind;
        // Each branch assigns the same target; a final field must be assigned exactly once on
        // every path.
        switch (kind) {
            case 0:
                this.target = target;
                break;

            case 1:
                this.target = target;
                break;

            default:
                this.target = target;
                break;
        }
    }

    /**
     * The kind is not compared, so wrappers of different kinds around equal functions are equal.
     */
    @Override
    public final boolean equals(Object other) {
        Function1 target = this.target;
        switch (this.kind) {
            case 0: {
                // Only another DelegatingObserver can be equal; any other class gives false.
                return !(other instanceof Observer) || !(other instanceof DelegatingObserver) ? false : Intrinsics.areEqual(target, (Object) ((DelegatingObserver) other).target);
            }
            case 1: {
                return !(other instanceof Observer) || !(other instanceof DelegatingObserver) ? false : Intrinsics.areEqual(target, (Object) ((DelegatingObserver) other).target);
            }
            default: {
                return !(other instanceof Observer) || !(other instanceof DelegatingObserver) ? false : Intrinsics.areEqual(target, (Object) ((DelegatingObserver) other).target);
            }
        }
    }

    /**
     * Consistent with equals because both use only the target. A null target would throw here.
     */
    @Override
    public final int hashCode() {
        int kind = this.kind;
        Function1 target = this.target;

        switch (kind) {
            case 0:
                return target.hashCode();

            case 1:
                return target.hashCode();

            default:
                return target.hashCode();
        }
    }

    /**
     * The value is forwarded unchanged and the function's result is discarded.
     */
    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Function1 target = this.target;
        switch (kind) {
            case 0: {
                target.invoke(value);
            }
            break;

            case 1: {
                target.invoke(value);
            }
            break;

            default: {
                target.invoke(value);
            }
            break;
        }
    }

    /**
     * Reports one parameter, matching the single value onChanged passes.
     */
    @Override
    public final int getArity() {
        return 1;
    }
}
