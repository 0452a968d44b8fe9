package tai.led.dammu.ad;

/**
 * Ad and analytics settings.
 */
public final class AdConfig {
    /**
     * A compile-time constant: true makes every ad path here run its next step directly.
     */
    public static final boolean adDisabled = false;
    public static final String umengKey = "umeng-app-key";
}
