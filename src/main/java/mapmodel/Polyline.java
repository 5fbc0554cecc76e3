package mapmodel;

import mapdelegates.IPolylineDelegate;

/**
 * A polyline on the map as PolylineAdder builds it around its delegate.
 */
public final class Polyline {
    public final IPolylineDelegate delegate;

    /**
     * The delegate is stored as given; nothing here rejects null.
     */
    public Polyline(IPolylineDelegate delegate) {
        this.delegate = delegate;
    }
}
