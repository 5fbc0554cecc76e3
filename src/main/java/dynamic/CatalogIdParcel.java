package dynamic;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An ObjectWrapper carrying a polyline's catalog id through the setTag call. Its one private field
 * is what ObjectWrapper.unwrap reads on the receiving side.
 */
public final class CatalogIdParcel extends IObjectWrapper.Stub {
    /**
     * Keep this the only declared field: unwrap reads the wrapper's single private field.
     */
    private final String catalogId;

    public CatalogIdParcel(String catalogId) {
        this.catalogId = catalogId;
    }
}
