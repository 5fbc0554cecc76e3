package a4;

/**
 * Strings.concatInt under the short name the compiled code calls it by.
 */
public final class g_2 {
    private g_2() {}

    public static String g(String text, int value) {
        return Strings.concatInt(text, value);
    }
}
