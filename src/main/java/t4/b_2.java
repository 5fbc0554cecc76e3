package t4;

/**
 * CameraUpdateFactory's delegate holder under its compiled name (MapReadyStub reads i_3). Nothing
 * in this build sets it: the maps library's CameraUpdateFactory keeps its own delegate.
 */
public final class b_2 {
    public static r2.a_2 i_3;

    private b_2() {}
}
