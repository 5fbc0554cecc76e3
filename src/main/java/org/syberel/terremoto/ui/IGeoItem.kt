package org.syberel.terremoto.ui

import com.google.android.gms.maps.model.LatLng

/** A felt-report point of the detail's heatmap: a position on the map. */
typealias IGeoItem = LatLng
