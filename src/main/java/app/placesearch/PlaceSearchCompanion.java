package app.placesearch;

/**
 * PlaceSearchFragment's companion object; it holds nothing.
 */
public final class PlaceSearchCompanion {
}
