/*
 * Builds a Mintegral banner view when onReward runs and loads it. It uses loadFromBid when the
 * x9Kp2mQ7wN entry of exMap is non-empty, and a plain load otherwise. showBanner later attaches
 * the view to a container. destroy releases the view and clears it, so a later showBanner returns
 * false.
 */
package ads.adapter

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads4.AdsContextHolder
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import java.util.HashMap

class MintegralBannerAdapter(mListener: AdEventListener) : AdAdapter(mListener) {

    var bannerSize: BannerSize? = null
    var bannerView: MBBannerView? = null
    var isShown = false

    override fun onReward(rewardType: Int, adId: String, exMap: HashMap<String, Any?>) {
        val adName = exMap["a7Gd1nM4qX"] as? String
        val context = AdsContextHolder.instance.appContext
        // Without an app context nothing is built, and bannerView keeps whatever it held before.
        context?.let {
            val bannerView = MBBannerView(it)
            bannerSize = BannerSize(4, 0, 0)
            bannerView.init(bannerSize, "", adId)
            bannerView.setRefreshTime(10)
            bannerView.setAllowShowCloseBtn(true)
            bannerView.setBannerAdListener(MintegralBannerListener(this, adId))
            this.bannerView = bannerView
            val bidResponse = exMap.get("x9Kp2mQ7wN")?.toString() ?: ""
            this.bannerView?.let {
                if (TextUtils.isEmpty(bidResponse)) {
                    it.load()
                } else {
                    it.loadFromBid(bidResponse)
                }
            }
        }
    }

    override fun showBanner(container: ViewGroup): Boolean {
        bannerView?.let { banner ->
            container.removeAllViews()
            // The !! is sound only because onReward sets bannerSize before it sets bannerView.
            val size = bannerSize!!
            // The banner height in dp is converted to pixels with the system display metrics. For
            // example, 50 dp at density 2.0 gives 100 px.
            val h = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, size.height.toFloat(),
                Resources.getSystem().displayMetrics
            )
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h.toInt())
            container.addView(banner, layoutParams)
            return true
        }
        return false
    }

    override fun destroy() {
        bannerView?.release()
        bannerView = null
    }
}
