package infowindow;

/** The measured size of a marker's info window: first the width, second the height, in pixels. */
public final class InfoWindowContent {
    public final Integer first;
    public final Integer second;

    /**
     * Boxed on construction, so first and second are never null.
     */
    public InfoWindowContent(int width, int height) {
        this.first = width;
        this.second = height;
    }
}
