/*
 * Exposes one shared, stateless instance through INSTANCE; it has no behavior.
 */
package app.listeners;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class InstanceHolder implements KMappedMarker {
   public static final InstanceHolder INSTANCE = new InstanceHolder();
}
