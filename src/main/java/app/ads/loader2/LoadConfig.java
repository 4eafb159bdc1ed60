package app.ads.loader2;

/**
 * Immutable load settings for one placement; every field is set once in the constructor.
 */
public final class LoadConfig {
    public final int adType;
    public final boolean autoLoad;
    public final double minPrice;
    public final double maxPrice;
    public final int timeout;
    public final String placementId;
    public final boolean enabled;

    public LoadConfig(int adType, boolean autoLoad, double minPrice, double maxPrice, int timeout, String placementId, boolean enabled) {
        this.adType = adType;
        this.autoLoad = autoLoad;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.timeout = timeout;
        this.placementId = placementId;
        this.enabled = enabled;
    }
}
