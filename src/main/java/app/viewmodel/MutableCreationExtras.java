/*
 * Mutable `CreationExtras` that starts as a copy of the entries in another extras object (empty by
 * default) and reads values straight from its own map.
 */
package app.viewmodel;

import a4.h_2;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras() {
        this(CreationExtras.Empty.INSTANCE);
    }

    public MutableCreationExtras(CreationExtras initialExtras) {
        h_2.i(initialExtras, "initialExtras");
        // `putAll` copies the entries, so later additions to this map are not seen by
        // `initialExtras`.
        getMap$lifecycle_viewmodel_release().putAll(initialExtras.getMap$lifecycle_viewmodel_release());
    }

    /** The value stored under the key, or null. */
    @Override
    public Object get(CreationExtras.Key key) {
        return getMap$lifecycle_viewmodel_release().get(key);
    }
}
