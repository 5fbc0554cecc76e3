/*
 * Handles incoming binder calls that deliver a bitmap and passes it to `b.b(...)` on this object,
 * which is cast to `n_2`. Code 1 reads the bitmap as a parcelable. Code 2 unwraps it from an
 * `IObjectWrapper` binder. Any other code returns false and is not handled.
 */
package app.ipc;

import android.graphics.Bitmap;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import y2.n_2;

public abstract class BitmapCallbackStub extends r2.b_2 {
    public BitmapCallbackStub(String descriptor, int version) {
        super(descriptor, version);
    }

    @Override
    public final boolean h(int code, Parcel data, Parcel reply) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            // Bitmap delivered inside an object wrapper
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
            v2.m_2.b(data);
            // The cast requires every concrete subclass to be an `n_2`; any other subclass fails
            // here with a `ClassCastException`.
            n_2 callback = (n_2) this;
            Bitmap bitmap = ObjectWrapper.unwrap(wrapper);
            callback.b.b(bitmap);
        } else {
            // Bitmap delivered as a parcelable
            Bitmap bitmap2 = (Bitmap) v2.m_2.a(data, Bitmap.CREATOR);
            v2.m_2.b(data);
            ((n_2) this).b.b(bitmap2);
        }
        // Only codes 1 and 2 get this far; both write an exception-free reply header before
        // returning true.
        reply.writeNoException();
        return true;
    }
}
