package p2;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Play services' ObjectWrapper under its compiled name: carries a local object through a binder
 * call. Its one private field is what ObjectWrapper.unwrap reads on the receiving side.
 */
public final class b_2 extends IObjectWrapper.Stub {
    private final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }
}
