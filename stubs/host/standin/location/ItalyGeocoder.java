// Stand-in for the device's geocoder backend (Robolectric's Geocoder answers nothing): a Robolectric
// shadow of android.location.Geocoder, listed in robolectric.properties so every run has it. It
// reverse-geocodes from the Places stand-in's table of Italian towns (places.tsv): the town nearest
// the location, if one lies within 20 km, as an address with its locality and country.
package standin.location;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Geocoder.class)
public final class ItalyGeocoder {
    private static final String TOWNS = "/com/google/android/libraries/places/api/net/places.tsv";
    private static final float WITHIN_METERS = 20_000f;

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    /**
     * Android's Geocoder throws IllegalArgumentException for a latitude outside -90..90 or a
     * longitude outside -180..180; this stub checks neither. It also returns at most one address.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        String[] nearest = null;
        float nearestMeters = WITHIN_METERS;
        float[] meters = new float[1];
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(ItalyGeocoder.class.getResourceAsStream(TOWNS), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // id, name, province, region, country, lat, lng
                String[] f = line.split("\t");
                if (line.startsWith("#")) {
                    continue;
                }
                Location.distanceBetween(latitude, longitude, Double.parseDouble(f[5]), Double.parseDouble(f[6]), meters);
                if (meters[0] <= nearestMeters) {
                    nearest = f;
                    nearestMeters = meters[0];
                }
            }
        }
        List<Address> addresses = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            Address address = new Address(Locale.ITALY);
            address.setLocality(nearest[1]);
            address.setCountryName(nearest[4]);
            for (String code : Locale.getISOCountries()) {
                if (new Locale("", code).getDisplayCountry(Locale.ITALIAN).equals(nearest[4])) {
                    address.setCountryCode(code);
                }
            }
            addresses.add(address);
        }
        return addresses;
    }
}
