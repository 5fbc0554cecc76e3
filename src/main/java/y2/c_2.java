package y2;

import com.google.android.gms.common.internal.Preconditions;

/**
 * GoogleMap under its compiled name, as MapDelegateStub builds it: the map delegate proxy a.
 */
public final class c_2 {
    public final r2.a_2 a;

    public c_2(r2.a_2 delegate) {
        // A null delegate fails here, at construction.
        this.a = Preconditions.checkNotNull(delegate);
    }
}
