/*
 * Loads a Pangle rewarded ad and shows it on request. showAd starts the load through
 * PagRewardedLoadListener, which stores the ad in rewardedAd. canHandleBack shows that ad in the
 * given activity, and destroy drops the reference.
 */
package ads.pangle

import android.app.Activity
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.jalvator.ads.ad.data.OptAdInfoInner
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import java.util.HashMap

class PagRewardedAdapter(
    listener: AdEventListener
) : AdAdapter(listener) {

    var rewardedAd: PAGRewardedAd? = null
    var shown = false

    override fun showAd(placementId: String, params: HashMap<String, Any?>) {
        // A non-empty value under this key loads from that ad string without bid info; otherwise
        // the optional ad_info entry is passed on.
        val adString = params["x9Kp2mQ7wN"]?.toString().orEmpty()

        if (adString.isNotEmpty()) {
            val request = PAGRewardedRequest().apply {
                setAdString(params["x9Kp2mQ7wN"]?.toString().orEmpty())
            }

            PAGRewardedAd.loadAd(placementId, request, PagRewardedLoadListener(placementId, this, null))
            return
        }

        val config = params["ad_info"] as? OptAdInfoInner
        val request = PAGRewardedRequest()

        PAGRewardedAd.loadAd(
            placementId,
            request,
            PagRewardedLoadListener(placementId, this, config)
        )
    }

    override fun canHandleBack(context: Activity?): Boolean {
        // Showing needs both an activity and a loaded ad; without either, false is returned and
        // shown stays unchanged.
        val activity = context ?: return false
        val ad = rewardedAd ?: return false

        // shown is set and the interaction listener is attached before show is called.
        shown = true
        ad.setAdInteractionListener(com.android.billingclient.api.j(this, 1))
        rewardedAd?.show(activity)
        return true
    }

    override fun destroy() {
        // Only the reference is cleared, so canHandleBack returns false until a new load stores
        // another ad.
        rewardedAd = null
    }
}
