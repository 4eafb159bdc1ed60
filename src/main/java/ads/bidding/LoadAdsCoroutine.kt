package ads.bidding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.loadAds(manager: AdManager) {
    // All four jobs start concurrently. The final call runs only after every job has finished.
    val initJob = async {
        manager.realInitAds()
    }
    val cleanCacheJob = async {
        manager.checkCacheAds()
    }
    val waitTimeJob = async {
        manager.realWaitTime()
    }
    val refreshJob = async {
        manager.realRefreshAds()
    }
    initJob.await()
    cleanCacheJob.await()
    waitTimeJob.await()
    refreshJob.await()
    xn.f_2.a(manager.loadingAdIds)
}
