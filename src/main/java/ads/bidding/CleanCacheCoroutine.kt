package ads.bidding

/**
 * This suspending wrapper calls refreshPool on the manager.
 */
internal suspend fun AdManager.cleanCacheCoroutine() {
    refreshPool()
}
