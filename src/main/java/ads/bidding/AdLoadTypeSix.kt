/*
 * Requests the first platform-6 candidate only when no cached auto-load type-6 ad exists. Returns
 * null if there is no candidate, otherwise Unit when nothing is requested.
 */
package ads.bidding

import kotlinx.coroutines.delay

class AdLoadTypeSix(private val manager: AdManager) {
  suspend operator fun invoke(): Any? {
    val bestRewarded = manager.platform6Candidates.firstOrNull() ?: return null
    if (manager.hasCandidates) {
      delay(3000)
    }
    manager.adContext?.getCachedAds()?.count { it.adType == 6 && it.autoLoad }?.let {
      if (it == 0) return manager.requestAdLoad(bestRewarded.adInfo)
    }
    return Unit
  }
}
