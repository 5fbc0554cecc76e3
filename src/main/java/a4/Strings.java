package a4;

/**
 * String joins FeltMapFactory builds its messages with.
 */
public final class Strings {
    public static String concatStrings(String first, String second, String third) {
        return first + second + third;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }
}
