/*
 * Asks the manager to load the candidate's ad info, passing the delay value along.
 */
package ads.bidding

class ShowAdDelayedCoroutine(
    private val manager: AdManager,
    private val delay: Double,
    private val ad: AdCandidate
) {
  suspend operator fun invoke(): Any? {
    return manager.requestAdLoad(ad.adInfo, delay)
  }
}
