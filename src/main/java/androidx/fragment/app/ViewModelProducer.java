/*
 * Supplies the ViewModelStore (kind 1) or the default ViewModelProvider.Factory (kind 2) of the
 * activity hosting the fragment, read anew on each call of invoke.
 */
package androidx.fragment.app;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * fragment-ktx's activityViewModels producers for a fragment: kind 1 the activity's
 * ViewModelStore, kind 2 its default ViewModelProvider.Factory.
 */
public final class ViewModelProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final int kind;

    public ViewModelProducer(Fragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Both kinds go through requireActivity, so invoking before the fragment is attached
        // throws; any other kind throws IllegalArgumentException.
        switch (kind) {
            case 1:
                return fragment.requireActivity().getViewModelStore();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            default:
                throw new IllegalArgumentException("unknown kind " + kind);
        }
    }
}
