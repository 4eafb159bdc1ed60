package adextra;

/**
 * The placement config an ad was loaded under, kept with the ad for its events.
 */
public class AdConfigResult {
    public String placementId;
    public String placementName;
    public int adType;
    public int rank;
}
