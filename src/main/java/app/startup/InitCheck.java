package app.startup;

import config.LibraryConfig;

/**
 * The library configuration check inlined where the configuration is read: fails until
 * LibraryConfig.initialize has run.
 */
public final class InitCheck {
    private InitCheck() {
    }

    public static void verify() {
        // Only the presence of a config is checked, not its contents.
        if (LibraryConfig.config == null) {
            throw new IllegalStateException("LibraryConfig: getConfig called before initialize");
        }
    }
}
