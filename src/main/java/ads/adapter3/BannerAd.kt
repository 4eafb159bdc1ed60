/*
 * Wraps one banner ad. Load picks an AdAdapter by platform id and passes it the configured banner
 * size. show(ViewGroup) asks that adapter to place the banner in the given container. No expire
 * timer is armed here, and showListener is only read by handleError. shown becomes true only after
 * a successful placement, and that flag is what isInvalid reports.
 */
package ads.adapter3

import android.view.ViewGroup
import app.ads.BannerAdController
import app.ads.facebook.FacebookBannerAdapter
import app.ads5.BannerAdapter2
import ads.adapter.MintegralBannerAdapter
import ads.banner.BannerRenderView
import ads.helper.AdValidator
import ads.helper.UnderlineBlock
import ads.mediation.AdAdapter
import ads.pangle.PagBannerAdapter
import ads3.ShowListenerProxy
import bidding.AdCallbackBridge
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import java.util.HashMap

/**
 * Banner（showBanner）
 */
class BannerAd(optAdInfoInner: OptAdInfoInner?, d: Double, element2: AdStateListener?) : BaseAd(optAdInfoInner, d, element2) {

    var adapter: AdAdapter? = null
    var shown: Boolean = false

    /**
     * Set from outside this class; handleError reports to it once and then nulls it.
     */
    @JvmField @Volatile var showListener: ShowListenerProxy? = null

    override fun load(map: HashMap<String, Any>?) {
        val ai = adInfo
        val pid = ai.platformId
        val size = ai.bannerSize
        val elem = AdCallbackBridge(this)

        // If AdValidator has no instance or the platform id is unlisted, UnderlineBlock is
        // used, so adapter is set once load runs.
        adapter = if (AdValidator.getInstance() != null) {
            when (pid) {
                4 -> BannerAdController(elem)
                26 -> BannerAdapter2(elem)
                22 -> ads.adapter2.BannerAd(elem)
                11 -> FacebookBannerAdapter(elem)
                6 -> PagBannerAdapter(elem)
                14 -> MintegralBannerAdapter(elem)
                else -> UnderlineBlock(elem)
            }
        } else UnderlineBlock(elem)

        // onReward receives bannerSize, the ad id and the caller's map, in that order.
        adapter?.onReward(size, ai.adId, map)
    }

    /**
     * Destroys and drops the adapter, after which show(ViewGroup) returns null.
     */
    override fun show() {
        adapter?.destroy()
        adapter = null
    }

    override fun isInvalid(): Boolean = shown

    /**
     * onExpired runs before the listener is told; a null message becomes an empty string.
     */
    override fun handleError(code: Int, msg: String?) {
        onExpired(code, msg)
        if (showListener != null) {
            showListener?.onAdShowFailed(
                toOptAdInfo(),
                OptAdError(code, 0, msg ?: "")
            )
            showListener = null
        }
    }

    /**
     * Returns null for a missing adapter, an unavailable ad, a null container or a false from
     * showBanner, and shown stays false in each case so the ad remains valid. On success the
     * BannerRenderView receives this object twice.
     */
    fun show(viewGroup: ViewGroup?): BannerRenderView? {
        if (adapter == null || !isAvailable()) return null
        if (viewGroup == null) return null
        return if (adapter?.showBanner(viewGroup) != true) {
            null
        } else {
            this.shown = true
            BannerRenderView(this, this)
        }
    }
}
