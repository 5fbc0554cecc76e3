package p2;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Play services' ObjectWrapper under its compiled name: carries a local object through a binder
 * call. Its one private field is what ObjectWrapper.unwrap reads on the receiving side.
 */
public final class b_2 extends IObjectWrapper.Stub implements a_2 {
    private final Object wrapped;

    public b_2(Object wrapped) {
        this.wrapped = wrapped;
    }

    /** IObjectWrapper.Stub.asInterface: null for null, the local wrapper in process, else a proxy. */
    public static a_2 i(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
        if (local instanceof a_2) {
            return (a_2) local;
        }
        return new Remote(binder);
    }

    /** ObjectWrapper.unwrap: the object a wrapper carries. */
    public static Object j(a_2 wrapper) {
        return ObjectWrapper.unwrap(wrapper);
    }

    /** A wrapper living in another process. */
    static final class Remote extends r2.a_2 implements a_2 {
        Remote(IBinder remote) {
            super(remote, "com.google.android.gms.dynamic.IObjectWrapper", 3);
        }
    }
}
