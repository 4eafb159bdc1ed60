/*
 * Asks the manager to load the candidate's ad info and returns the result.
 */
package ads.bidding

class ShowAdCoroutine(
    private val manager: AdManager,
    private val delay: Double,
    private val ad: AdCandidate
) {
  suspend operator fun invoke(): Any? {
    return manager.requestAdLoad(ad.adInfo)
  }
}
