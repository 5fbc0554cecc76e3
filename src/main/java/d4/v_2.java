package d4;

/**
 * The callback type MapsInitializer.applyOffsets is handed; nothing in the tree calls a member of it.
 */
public interface v_2 {
}
