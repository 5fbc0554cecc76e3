package app.viewmodel;

import a4.h_2;

/**
 * Copies the entries of another extras object into its own map, so later additions do not touch
 * the source.
 */
public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(EmptyCreationExtras.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        h_2.i(initialExtras, "initialExtras");
        this.extrasMap.putAll(initialExtras.extrasMap);
    }
}
