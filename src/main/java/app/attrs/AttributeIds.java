package app.attrs;

/**
 * Holds a fixed set of attribute ids.
 */
public abstract class AttributeIds {

    /**
     * Order matters: consumers index into this array, so entries must not be reordered.
     */
    public static final int[] attributeIds = {16843071, 16843072, 2130903208, 2130903209, 2130903210, 2130903212, 2130903213,
            2130903214, 2130903376, 2130903377, 2130903379, 2130903380, 2130903382};
}
