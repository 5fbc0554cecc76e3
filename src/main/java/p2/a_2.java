package p2;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Play services' IObjectWrapper under its compiled name: what b_2.i reads back from a binder.
 */
public interface a_2 extends IObjectWrapper {
}
