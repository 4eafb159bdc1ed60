/*
 * Starts loading the ad, waiting one second first unless the shared flag is set. The flag is then
 * cleared, so later runs sharing it will wait.
 */
package ads.bidding

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

class ResumeAdCoroutine(
    private val flag: Ref.BooleanRef,
    private val manager: AdManager,
    private val ad: AdCandidate
) {
  suspend operator fun invoke() {
    if (!flag.element) {
      delay(1000)
    }
    flag.element = false
    manager.startLoading(ad.adInfo)
  }
}
