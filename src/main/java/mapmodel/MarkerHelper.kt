package mapmodel

import com.google.android.gms.maps.model.TileOverlay

/** The detail map's felt-report heatmap overlay, kept to remove it on the next toggle. */
typealias MarkerHelper = TileOverlay
