// Part of the stand-in Google Maps renderer (see stubs/src/standin/maps/StandInMaps): a Robolectric
// shadow of play-services-maps' MapsInitializer, listed in robolectric.properties so every run has
// it. When a MapView first asks for the renderer, it makes the stand-in Play services present
// (StandInMaps.install), then lets MapsInitializer go on as on a device.
package standin.maps;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.google.android.gms.maps.MapsInitializer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

@Implements(value = MapsInitializer.class, isInAndroidSdk = false)
public final class PlayServicesMaps {
    @Implementation
    protected static int initialize(Context context) {
        StandInMaps.install(context);
        return reflector(Initializer.class).initialize(context);
    }

    @ForType(MapsInitializer.class)
    interface Initializer {
        @Static
        @Direct
        int initialize(Context context);
    }
}
