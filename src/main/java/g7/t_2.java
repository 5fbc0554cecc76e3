package g7;

import java.util.Locale;

/**
 * OkHttp's header name and value checks (package-private in okhttp3.Headers) under their compiled
 * names.
 */
public final class t_2 {
    private t_2() {}

    /** A name is non-empty printable ASCII without spaces. */
    public static void a(String name) {
        // The null check comes first so isEmpty is never called on null.
        if (name == null) throw new NullPointerException("name == null");
        if (name.isEmpty()) throw new IllegalArgumentException("name is empty");
        for (int i = 0, length = name.length(); i < length; i++) {
            char c = name.charAt(i);
            // Space (0x20) and DEL (0x7f) fail along with control and non-ASCII chars, so "Content
            // Type" fails at index 7.
            if (c <= '\u0020' || c >= '\u007f') {
                throw new IllegalArgumentException(String.format(Locale.US,
                        "Unexpected char %#04x at %d in header name: %s", (int) c, i, name));
            }
        }
    }

    /** A value is printable ASCII, spaces and tabs allowed. */
    public static void b(String value, String name) {
        if (value == null) throw new NullPointerException("value for name " + name + " == null");
        for (int i = 0, length = value.length(); i < length; i++) {
            char c = value.charAt(i);
            // Tab is the only control char let through; an empty value passes, as the loop never
            // runs.
            if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                throw new IllegalArgumentException(String.format(Locale.US,
                        "Unexpected char %#04x at %d in %s value: %s", (int) c, i, name, value));
            }
        }
    }
}
