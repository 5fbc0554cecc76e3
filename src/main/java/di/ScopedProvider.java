/*
 * Marker interface for providers that DoubleCheck.provider accepts and wraps.
 */
package di;

public interface ScopedProvider extends j6.a_2 {
}
