/*
 * Suspends while the manager loads its candidates.
 */
package ads.bidding

class WaitCoroutine(private val manager: AdManager) {
  suspend operator fun invoke() {
    manager.loadCandidates()
  }
}
