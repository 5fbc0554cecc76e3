package scene;

/**
 * PlaceSearchFragment's companion object; it holds nothing.
 */
public final class SceneKey {
}
