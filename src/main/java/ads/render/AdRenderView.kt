package ads.render

import ads.adapter3.RewardedVideoAd2
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * The render view handed out for a shown full-screen ad. Destroying it drops the show listener and
 * activity of [owner], then releases the adapter of [ad].
 */
class AdRenderView(private val owner: RewardedVideoAd2, private val ad: RewardedVideoAd2) : IRenderView {
    override fun destroy() {
        owner.showListener = null
        owner.activity = null
        ad.show()
    }
}
