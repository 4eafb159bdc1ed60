package ads.pangle

import android.app.Activity
import ads.mediation.AdEventListener
import ads.mediation.InterstitialAdapter
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest
import com.jalvator.ads.ad.data.OptAdInfoInner
import java.util.HashMap

class PagInterstitialAdapter(listener: AdEventListener?) : InterstitialAdapter(listener) {

    var interstitialAd: PAGInterstitialAd? = null

    /**
     * A non-empty ad string under "x9Kp2mQ7wN" loads by token. Otherwise a plain request is sent,
     * and "ad_info" is passed on only if it is an OptAdInfoInner.
     */
    override fun load(adId: String, exMap: HashMap<String, Any?>) {
        val adString = exMap["x9Kp2mQ7wN"]?.toString().orEmpty()
        val request = PAGInterstitialRequest()
        if (adString.isNotEmpty()) {
            request.setAdString(adString)
            PAGInterstitialAd.loadAd(adId, request, PagInterstitialLoadListener(adId, this, null))
            return
        }
        PAGInterstitialAd.loadAd(adId, request, PagInterstitialLoadListener(adId, this, exMap["ad_info"] as? OptAdInfoInner))
    }

    /**
     * Returns false without showing when no ad has loaded.
     */
    override fun show(activity: Activity, exMap: HashMap<String, Any?>): Boolean {
        val ad = interstitialAd ?: return false
        ad.setAdInteractionListener(object : PAGInterstitialAdInteractionListener {
            override fun onAdShowed() {
                reportShowResult(6, 6)
            }

            override fun onAdClicked() {
                reportClick()
            }

            override fun onAdDismissed() {
                reportClose()
            }
        })
        ad.show(activity)
        return true
    }

    override fun destroy() {
        interstitialAd = null
    }
}
