package app.listeners;

import markers.Marker;

public final class InstanceHolder implements Marker {
   /**
    * The single shared instance; the class holds no state of its own.
    */
   public static final InstanceHolder INSTANCE = new InstanceHolder();
}
