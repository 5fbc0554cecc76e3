package k0;

/**
 * Marker interface BaseConstraintLayout declares; it names no members.
 */
public interface w_2 {
}
