/*
 * Pairs a view model class with the initializer function that builds it, which is always `p0_2.a`
 * here.
 */
package app.viewmodel;

import androidx.lifecycle.p0_2;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Class viewModelClass;
    public final Function1 initializer;

    public ViewModelInitializer(Class cls) {
        p0_2 defaultInitializer = p0_2.a;
        this.viewModelClass = cls;
        this.initializer = defaultInitializer;
    }
}
