package ads.bidding

/**
 * This suspending wrapper calls loadBidCache on the manager.
 */
internal suspend fun AdManager.cleanCacheCoroutine() {
    loadBidCache()
}
