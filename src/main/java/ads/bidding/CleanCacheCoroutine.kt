package ads.bidding

/**
 * This suspending wrapper calls refreshPool on the manager.
 */
internal suspend fun AdBiddingManager.cleanCacheCoroutine() {
    refreshPool()
}
