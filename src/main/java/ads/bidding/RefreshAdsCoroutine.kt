package ads.bidding

/**
 * This suspending wrapper calls loadBiddingAd on the manager.
 */
internal suspend fun AdManager.refreshAdsCoroutine() {
    loadBiddingAd()
}
