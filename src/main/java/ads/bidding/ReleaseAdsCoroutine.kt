/*
 * Suspending extension that hands off to loadNextCandidate on the manager.
 */
package ads.bidding

internal suspend fun AdManager.releaseAdsCoroutine() {
    loadNextCandidate()
}
