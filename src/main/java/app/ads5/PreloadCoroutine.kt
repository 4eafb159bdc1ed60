/*
 * These suspend helpers run after ad events. After a short delay, they report either a splash bid
 * response to the controller's listener or a native adapter's eCPM (0.0 without a loader). The
 * preload routine initializes token providers for the bid candidates' platforms and waits, then
 * may resolve the candidates.
 */
package app.ads5

import ads.bidding.AdManager as AdBiddingManager
import ads.bidding.AdCandidate
import ads.bidding.EmptyInitListener
import ads.helper.AdManager
import com.anythink.core.api.ATAdInfo
import kotlinx.coroutines.delay
import java.util.HashSet

internal suspend fun waitAndReportBidResult(controller: SplashAdController, info: ATAdInfo) {
    delay(100L)
    // The header-bidding flag counts as real only when it equals 1; any other value reports false.
    val isReal = info.isHeaderBiddingAdsource() == 1
    val networkId = info.adsourceId
    val platformId = info.networkFirmId
    controller.listener?.onBidResponse(platformId, networkId, controller.ruleId, isReal)
}

internal suspend fun waitAndReportNativePrice(adapter: NativeAdAdapter, info: ATAdInfo) {
    delay(30L)
    val nativeLoader = adapter.nativeLoader
    if (nativeLoader != null) {
        adapter.ecpm = AdManager.findEcpm(nativeLoader, info, "d")
        adapter.reportPrice(adapter.ecpm, 4)
    } else {
        adapter.reportPrice(0.0, 4)
    }
}

internal suspend fun runBiddingPreload(manager: AdBiddingManager) {
    val candidates = ArrayList<AdCandidate>()
    candidates.addAll(manager.platform6BidCandidates)
    candidates.addAll(manager.platform14BidCandidates)
    if (candidates.isEmpty()) return
    if (candidates.isNotEmpty()) {
        // A set, so a platform shared by several candidates has its provider initialized only
        // once.
        val platformIds = HashSet<Int>()
        for (candidate in candidates) {
            if (candidate != null) {
                val platformId = candidate.adInfo.platformId
                platformIds.add(platformId)
            }
        }
        for (platformId in platformIds) {
            AdManager.getBiddingTokenProvider(platformId).initialize(EmptyInitListener())
        }
    }
    // Waits 1 s, or 3 s in total when the manager reports candidates, before inspecting the cache.
    delay(1000L)
    if (manager.hasCandidates) {
        delay(2000L)
    }
    val adLoader = manager.adContext
    var remainingNative: Int? = null
    if (adLoader != null) {
        val cachedConfigs = adLoader.getCachedAds()
        var nativeCount = 0
        val iterator = cachedConfigs.iterator()
        while (iterator.hasNext()) {
            val config = iterator.next()
            val isNativeOrAdx =
                ((config.adType == 6 && config.enabled) || (config.adType == 14 && config.enabled))
            if (isNativeOrAdx) {
                nativeCount++
            }
        }
        remainingNative = nativeCount
    }
    // A null ad context leaves the count null, so results are resolved only when a context exists
    // and holds zero enabled configs of type 6 or 14. For example, one enabled type-14 config
    // gives 1 and skips resolving.
    if (remainingNative != null && remainingNative == 0) {
        manager.resolveBidResults(candidates)
    }
}
