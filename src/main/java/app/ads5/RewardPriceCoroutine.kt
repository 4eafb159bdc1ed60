/*
 * Holds two suspend helpers: one waits 30 ms and then reports a reward price taken from the
 * adapter's current ad, and the other runs five ad-loading calls at once in the caller's scope and
 * waits for all of them.
 */
package app.ads5

import ads.bidding.AdManager as AdBiddingManager
import ads.bidding.AdLoadTypeSix
import ads.bidding.AdLoadTypeTwentySix
import ads.bidding.AdLoadTypeTwentyTwo
import ads.bidding.loadAds
import com.anythink.core.api.ATAdInfo
import ads.helper.AdManager
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

object RewardPriceCoroutine {
    /**
     * Reports the reward price with code 4 after delay(30L) returns.
     */
    suspend fun priceAfterDelay(adapter: RewardVideoAdapter, info: ATAdInfo) {
        delay(30L)
        // findEcpm's result is stored in fallbackEcpm before it is reported; with no ad, 0.0 is
        // reported and fallbackEcpm is left unchanged.
        adapter.rewardVideoAd?.let {
            adapter.fallbackEcpm = AdManager.findEcpm(it, info, "d")
            adapter.reportPrice(adapter.fallbackEcpm, 4)
        } ?: adapter.reportPrice(0.0, 4)
    }

    suspend fun CoroutineScope.loadAll(manager: AdBiddingManager): Any? {
        // awaitAll returns the five results in order; if any call fails, awaitAll throws that
        // failure.
        return awaitAll(
            async { loadAds(manager) },
            async { runBiddingPreload(manager) },
            async { AdLoadTypeTwentySix(manager)() },
            async { AdLoadTypeTwentyTwo(manager)() },
            async { AdLoadTypeSix(manager)() }
        )
    }
}
