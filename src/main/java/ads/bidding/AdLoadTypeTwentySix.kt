/*
 * Requests the first platform-26 bidding candidate only when no cached auto-load type-26 ad
 * exists, waiting three seconds first if the manager has candidates.
 */
package ads.bidding

import kotlinx.coroutines.delay

class AdLoadTypeTwentySix(private val manager: AdManager) {

  suspend operator fun invoke(): Any? {
    val bestRewarded =
        manager.platform26BiddingCandidates.firstOrNull() ?: return null
    if (manager.hasCandidates) {
      delay(3000)
    }
    manager.adContext?.getCachedAds()?.count { it.adType == 26 && it.autoLoad }?.let {
      if (it == 0) return manager.requestAdLoad(bestRewarded.adInfo)
    }
    return Unit
  }
}
