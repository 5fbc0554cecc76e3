package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_top_sheet_detail (data binding; built by
 * org.syberel.terremoto.DataBinderMapperImpl). Its views and the event variable belong to the
 * event detail screen.
 */
public class FragmentTopSheetDetailBinding extends ViewDataBinding {
    public FragmentTopSheetDetailBinding(View root) {
        super(null, root, 0);
    }

    @Override
    protected void executeBindings() {
    }
}
