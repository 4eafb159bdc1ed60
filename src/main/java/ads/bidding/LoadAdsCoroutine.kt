/*
 * Starts four loads on the manager as concurrent async children, waits for each, then joins every
 * job in loadingAdIds.
 */
package ads.bidding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll

internal suspend fun CoroutineScope.loadAds(manager: AdManager) {
    val initJob = async {
        manager.loadNextCandidate()
    }
    val cleanCacheJob = async {
        manager.loadBidCache()
    }
    val waitTimeJob = async {
        manager.loadCandidates()
    }
    val refreshJob = async {
        manager.loadPlatform22Candidate()
    }
    initJob.await()
    cleanCacheJob.await()
    waitTimeJob.await()
    refreshJob.await()
    // Runs only after all four awaits, so it joins whatever jobs loadingAdIds holds by then.
    manager.loadingAdIds.joinAll()
}
