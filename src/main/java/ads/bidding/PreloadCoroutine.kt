package ads.bidding

import app.ads5.RewardPriceCoroutine
import kotlinx.coroutines.supervisorScope

class PreloadCoroutine(private val manager: AdManager) {
  suspend operator fun invoke(): Any? {
    // Returns whatever supervisorScope yields for the reward price coroutine.
    return supervisorScope { with(RewardPriceCoroutine) { loadAll(manager) } }
  }
}
