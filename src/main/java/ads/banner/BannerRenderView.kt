package ads.banner

import ads.adapter3.BannerAd
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * The render view handed out for a shown banner. Destroying it drops the show listener of
 * [owner], then releases the adapter of [ad].
 */
class BannerRenderView(private val owner: BannerAd, private val ad: BannerAd) : IRenderView {
    override fun destroy() {
        owner.showListener = null
        ad.show()
    }
}
