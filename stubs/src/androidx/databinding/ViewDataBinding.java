// Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime is not
// served here): the base of the app's bindings, with the calls they make: the root view, a rebind
// that runs the binding's expressions on the main thread, and the views of a layout by index.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Applies the layout's binding expressions to its views. */
    protected abstract void executeBindings();

    public void requestRebind() {
        // Posts on every call, while the runtime coalesces pending rebinds; several calls here run
        // executeBindings several times.
        new Handler(Looper.getMainLooper()).post(this::executeBindings);
    }

    /**
     * Puts the views of root's layout into bindings: root at the index its "layout/..._N" tag ends
     * with, the views tagged "binding_N" at N, and those in viewsWithIds at their index.
     */
    public static void mapBindings(DataBindingComponent bindingComponent, View root, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = (String) root.getTag();
        bindings[Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1))] = root;
        for (int i = 0; i < bindings.length; i++) {
            View tagged = root.findViewWithTag("binding_" + i);
            if (tagged != null) {
                bindings[i] = tagged;
            }
        }
        for (int i = 0; i < viewsWithIds.size(); i++) {
            bindings[viewsWithIds.valueAt(i)] = root.findViewById(viewsWithIds.keyAt(i));
        }
    }
}
