package a4;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks under the short names the compiled code calls them by.
 */
public final class h_2 {
    /**
     * No instances; the class holds only static forwarders.
     */
    private h_2() {}

    public static void i(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /**
     * True when both are null, otherwise the result of first.equals(second).
     */
    public static boolean d(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void D(String propertyName) {
        // Always throws, so callers follow it with throw null to end the path.
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
