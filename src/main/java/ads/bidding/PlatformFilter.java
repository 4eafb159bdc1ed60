package ads.bidding;

/**
 * Picks, by platform id, which cached ads a loader hands back from its cache (see
 * AdListUtils.removeWhere).
 */
public interface PlatformFilter {
    Boolean apply(int platformId);
}
