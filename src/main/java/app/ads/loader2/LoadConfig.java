/*
 * Immutable settings of one loader entry: ad type, auto-load flag, eCPM, bid-up factor, load type,
 * placement id and enabled flag, as returned by getCachedAds.
 */
package app.ads.loader2;

public final class LoadConfig {
    public final int adType;
    public final boolean autoLoad;
    public final double ecpm;
    public final double bidUpFactor;
    public final int loadType;
    public final String placementId;
    public final boolean enabled;

    public LoadConfig(int adType, boolean autoLoad, double ecpm, double bidUpFactor, int loadType, String placementId, boolean enabled) {
        this.adType = adType;
        this.autoLoad = autoLoad;
        this.ecpm = ecpm;
        this.bidUpFactor = bidUpFactor;
        this.loadType = loadType;
        this.placementId = placementId;
        this.enabled = enabled;
    }
}
