/*
 * `ViewModelProvider.Factory` that builds a view model by scanning its initializers for entries
 * whose class matches, through `h_2.d`, and invoking their functions with the creation extras.
 */
package app.viewmodel;

import a4.h_2;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelInitializerFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    public ViewModelInitializerFactory(ViewModelInitializer... initializers) {
        h_2.i(initializers, "initializers");
        this.initializers = initializers;
    }

    // The last initializer registered for the class decides the result
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        ViewModel viewModel = null;
        // Every matching initializer runs, and each overwrites the earlier result. If the last
        // match returns something that is not a `ViewModel`, the result is reset to null even if
        // an earlier match succeeded.
        for (ViewModelInitializer viewModelInitializer : this.initializers) {
            if (h_2.d(viewModelInitializer.viewModelClass, modelClass)) {
                Object objInvoke = viewModelInitializer.initializer.invoke(extras);
                if (objInvoke instanceof ViewModel) {
                    viewModel = (ViewModel) objInvoke;
                } else {
                    viewModel = null;
                }
            }
        }
        // An empty array, no match, or a last match returning a non-`ViewModel` all end in
        // `IllegalArgumentException` naming the class.
        if (viewModel == null) {
            throw new IllegalArgumentException("No initializer set for given class ".concat(modelClass.getName()));
        }
        return viewModel;
    }
}
