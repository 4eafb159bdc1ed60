/*
 * Loads a fixed 320x50 Pangle banner and later places it into a caller's container. onReward
 * starts the load and gives a BannerLoadListener the placement id, this adapter and optional bid
 * info. showBanner returns false until bannerAd is set; after that it replaces the container's
 * content with the banner view. destroy hands teardown to a TaskCoroutine launched on the main
 * dispatcher.
 */
package ads.pangle

import android.view.ViewGroup
import android.widget.RelativeLayout
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize
import com.jalvator.ads.ad.data.OptAdInfoInner
import ads.adapter.MintegralRewardListener
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads.TaskCoroutine
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PagBannerAdapter(
    listener: AdEventListener
) : AdAdapter(listener) {

    @JvmField var bannerAd: PAGBannerAd? = null
    var bannerShown = false
    var bannerAttached = false

    override fun onReward(platformId: Int, positionId: String, params: HashMap<String, Any?>) {
        // A non-empty value under this key selects a load from that ad string, with no bid info.
        // An absent or null value gives an empty string and falls through to the plain load.
        val adString = params["x9Kp2mQ7wN"]?.toString().orEmpty()

        if (adString.isNotEmpty()) {
            val request = PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50).apply {
                setAdString(params["x9Kp2mQ7wN"]?.toString().orEmpty())
            }

            PAGBannerAd.loadAd(positionId, request, BannerLoadListener(positionId, this, null))
            return
        }

        // A missing ad_info value, or one that is not an OptAdInfoInner, becomes null through the
        // safe cast, and the load still runs.
        val config = params["ad_info"] as? OptAdInfoInner
        val request = PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50)

        PAGBannerAd.loadAd(
            positionId,
            request,
            BannerLoadListener(positionId, this, config)
        )
    }

    override fun showBanner(container: ViewGroup): Boolean {
        if (bannerAd == null) return false

        // bannerShown is set before the interaction listener is attached and the view is added.
        bannerShown = true

        bannerAd?.let { ad ->
            ad.setAdInteractionListener(MintegralRewardListener(this))

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(RelativeLayout.END_OF)
            }

            // Removing all children first leaves the banner as the container's only child.
            container.removeAllViews()
            container.addView(bannerAd?.bannerView)
        }

        return true
    }

    override fun destroy() {
        // This method clears no field itself. It starts TaskCoroutine with this adapter through
        // GlobalScope on the main dispatcher.
        val scope = GlobalScope
        scope.launch(Dispatchers.Main, block = TaskCoroutine(this, null, 1) as suspend CoroutineScope.() -> Unit)
    }
}
