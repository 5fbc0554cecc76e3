/*
 * An immutable holder of the map screen's views, set once through the constructor. The buttons and
 * the map are typed as View, so callers cast them. variant is stored as given and is not read
 * here.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of fragment_map; MapFragment.onCreateView looks them up. variant is the merged binding's code. */
public final class MapBinding {
    public final ConstraintLayout root;
    public final View fabLayers;
    public final View fabMapLegend;
    public final View fabMyLocation;
    public final View mapView;
    public final int variant;

    public MapBinding(ConstraintLayout root, View fabLayers, View fabMapLegend, View fabMyLocation, View mapView, int variant) {
        this.root = root;
        this.fabLayers = fabLayers;
        this.fabMapLegend = fabMapLegend;
        this.fabMyLocation = fabMyLocation;
        this.mapView = mapView;
        this.variant = variant;
    }
}
