package support.config;

/**
 * Replacement for the maker's support.config library (not served): the switch that App turns on
 * for the support libraries.
 */
public final class LibraryConfig {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LibraryConfig.enabled = enabled;
    }
}
