package app.ads5

import ads.bidding.AdManager as AdBiddingManager
import ads.bidding.AdLoadTypeSix
import ads.bidding.AdLoadTypeTwentySix
import ads.bidding.AdLoadTypeTwentyTwo
import ads.bidding.LoadAdsCoroutine
import com.anythink.core.api.ATAdInfo
import ads.helper.AdManager
import xn.f_2
import xn.i
import kotlinx.coroutines.CoroutineScope as j0_2
import kotlinx.coroutines.delay

object RewardPriceCoroutine {
    /**
     * Reports the reward price with code 4 after delay(30L) returns.
     */
    suspend fun priceAfterDelay(adapter: RewardVideoAdapter, info: ATAdInfo) {
        delay(30L)
        adapter.rewardVideoAd?.let {
            // The price is stored in fallbackEcpm before reporting. Without an ad, 0.0 is reported
            // and fallbackEcpm is left unchanged.
            adapter.fallbackEcpm = AdManager.getRewardEcpm(it, info, "d")
            adapter.reportPrice(adapter.fallbackEcpm, 4)
        } ?: adapter.reportPrice(0.0, 4)
    }

    suspend fun j0_2.loadAll(manager: AdBiddingManager): Any? {
        // All five load coroutines share the same manager.
        return f_2.a(
            listOf(
                i.a(this, null, LoadAdsCoroutine(manager, null), 3),
                i.a(this, null, AdLoadCoroutine(manager, null), 3),
                i.a(this, null, AdLoadTypeTwentySix(manager, null), 3),
                i.a(this, null, AdLoadTypeTwentyTwo(manager, null), 3),
                i.a(this, null, AdLoadTypeSix(manager, null), 3)
            )
        )
    }
}
