package ads.bidding

/**
 * Used at the start of a round: every platform matches, so the loader hands back each cached ad
 * beyond its two best and the round drops their recorded bids.
 */
class CachedAdFilter : PlatformFilter {
    override fun apply(platformId: Int): Boolean = true
}
