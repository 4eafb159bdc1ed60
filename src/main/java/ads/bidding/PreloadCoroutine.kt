package ads.bidding

import app.ads5.RewardPriceCoroutine
import xn.r2_2

class PreloadCoroutine(private val manager: AdManager) {
  suspend operator fun invoke(): Any? {
    // Returns whatever r2_2.b yields for the reward price coroutine.
    return r2_2.b { RewardPriceCoroutine(manager)() }
  }
}
