package support;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** fragment-ktx's createViewModelLazy and viewbinding's findChildViewById, as MapFragment calls them. */
public final class FragmentSupport {
    private FragmentSupport() {}

    /** The view model of the class, from the store and factory the producers give, with the producer's extras. */
    public static ViewModelLazy createViewModelLazy(Fragment fragment, KClass viewModelClass, Function0 storeProducer,
            Function0 extrasProducer, Function0 factoryProducer) {
        return new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
