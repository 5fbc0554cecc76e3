// Stand-in for Google Places' Place: the details of one place, holding only the fields the request
// asked for (the others read as null, as with the real client).
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Place {

    public enum Field { LAT_LNG }

    private final LatLng latLng;

    public Place(LatLng latLng, List<Field> fields) {
        this.latLng = fields.contains(Field.LAT_LNG) ? latLng : null;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
