package app.eventdetail;

import app.startup.InitCheck;

/**
 * The past-events search the detail runs (app.map.EventsByRadiusAction sends the same values):
 * magnitude 3.5 or more within 50 km since 1983.
 */
public final class PastEventsSearch {
    /**
     * The values are the radius in km, the minimum magnitude and the start year as the server's
     * startdate string.
     */
    private static final Config CONFIG = new Config(50, 3.5, "1983");

    private PastEventsSearch() {
    }

    public static Config getConfig() {
        // Fails until LibraryConfig.initialize has run, even though the values are fixed.
        InitCheck.verify();
        return CONFIG;
    }

    public static final class Config {
        public final int radius_km;
        public final double min_magnitude;
        public final String startdate;

        Config(int radius_km, double min_magnitude, String startdate) {
            this.radius_km = radius_km;
            this.min_magnitude = min_magnitude;
            this.startdate = startdate;
        }
    }
}
