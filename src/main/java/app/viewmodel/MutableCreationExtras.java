package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Copies the entries of another extras object into its own map, so later additions do not touch
 * the source.
 */
public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.extrasMap.putAll(initialExtras.extrasMap);
    }
}
