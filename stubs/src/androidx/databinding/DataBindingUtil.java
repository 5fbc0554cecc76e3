// Stand-in for the AndroidX data binding runtime (androidx.databinding:databinding-runtime is not
// served here): inflates a layout and hands its root to the app's mapper
// (org.syberel.terremoto.DataBinderMapperImpl) and then to the mappers it depends on.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        // A null parent with attachToParent true throws here; LayoutInflater would simply not
        // attach.
        if (attachToParent) {
            parent.addView(root);
        }
        DataBinderMapper app = new org.syberel.terremoto.DataBinderMapperImpl();
        List<DataBinderMapper> mappers = new ArrayList<>(app.collectDependencies());
        mappers.add(0, app);
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }
}
