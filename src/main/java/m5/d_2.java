package m5;

/**
 * A small keyed helper; kind tells the variants apart (11 is the UTF-8 codec that f shares as the
 * default).
 */
public final class d_2 {
    /**
     * f starts null; nothing in this class assigns it.
     */
    public static d_2 f;
    public final int kind;

    public d_2(int kind) {
        this.kind = kind;
    }
}
