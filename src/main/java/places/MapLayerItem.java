/*
 * Value type for one map-layer menu row, holding its text, icon resource and tick flag, with
 * equality over all three fields.
 */
package places;

import a4.h_2;

public final class MapLayerItem {
    public final int iconResId;
    public final String text;
    public final boolean tick;

    public MapLayerItem(boolean tick, String text, int iconResId) {
        this.text = text;
        this.iconResId = iconResId;
        this.tick = tick;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MapLayerItem)) {
            return false;
        }
        MapLayerItem other = (MapLayerItem) obj;
        return h_2.d(this.text, other.text) && this.iconResId == other.iconResId && this.tick == other.tick;
    }

    public final int hashCode() {
        // Example: with iconResId 5, a text hash of 2 and tick true, the result is (5 + 2*31)*31 +
        // 1 = 67*31 + 1 = 2078.
        return (Integer.hashCode(this.iconResId) + this.text.hashCode() * 31) * 31 + (this.tick ? 1 : 0);
    }

    public final String toString() {
        return "Item(text=" + this.text + ", iconResId=" + this.iconResId + ", tick=" + this.tick + ")";
    }
}
