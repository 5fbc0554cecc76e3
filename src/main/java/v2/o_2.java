package v2;

/**
 * IBitmapDescriptorFactoryDelegate.Stub under its compiled name. MapsFactoryProxy only reads b,
 * which nothing sets.
 */
public final class o_2 {
    /**
     * A static int reads 0 until something assigns it.
     */
    public static int b;

    private o_2() {}
}
