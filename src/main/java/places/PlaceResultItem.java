/*
 * Value type that pairs a place's display name with its id; equality compares both fields.
 */
package places;

import a4.h_2;

public final class PlaceResultItem {
    public final String placeId;
    public final String placeName;

    public PlaceResultItem(String placeName, String placeId) {
        this.placeName = placeName;
        this.placeId = placeId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceResultItem)) {
            return false;
        }
        PlaceResultItem other = (PlaceResultItem) obj;
        return h_2.d(this.placeName, other.placeName) && h_2.d(this.placeId, other.placeId);
    }

    public final int hashCode() {
        // Example: a placeName hash of 3 and a placeId hash of 4 give 4 + 3*31 = 97.
        return this.placeId.hashCode() + (this.placeName.hashCode() * 31);
    }

    public final String toString() {
        return "PlaceResultItem(placeName=" + this.placeName + ", placeId=" + this.placeId + ")";
    }
}
