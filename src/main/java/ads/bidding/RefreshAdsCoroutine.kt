package ads.bidding

/**
 * This suspending wrapper calls loadPlatform22Candidate on the manager.
 */
internal suspend fun AdManager.refreshAdsCoroutine() {
    loadPlatform22Candidate()
}
