// Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime is not
// served here): a module's layout-id to binding lookup, as the app's mappers implement it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Lacks the runtime's multi-view getDataBinder and getLayoutId.
 */
public abstract class DataBinderMapper {
    /** The binding for a root view inflated from layoutId, or null when this module has no such layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The mappers of the modules this one depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
