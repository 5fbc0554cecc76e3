/*
 * Holds two static StackTraceHolder values: a settable last stack and an all-null empty one.
 */
package coroutines;

import stacktrace.StackTraceHolder;

public abstract class CoroutineDefaults {
    public static StackTraceHolder lastStack;

    public static final StackTraceHolder EMPTY_STACK = new StackTraceHolder(null, null, null);

}
