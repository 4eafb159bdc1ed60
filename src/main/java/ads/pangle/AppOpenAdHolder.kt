/*
 * Loads a Pangle app-open ad and shows it once it has loaded. showAd starts the load, and
 * AppOpenLoadListener later stores the loaded ad in appOpenAd. showInterstitial works only after
 * that store has happened, and destroy clears the ad. When exMap holds a non-empty value under its
 * token key, that value is sent as the ad string. Otherwise the request gets a timeout and passes
 * the ad_info entry to the listener.
 */
package ads.pangle

import android.app.Activity
import app.news.detail.AdCallbackAdapter
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest
import com.jalvator.ads.ad.data.OptAdInfoInner
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import java.util.HashMap

class AppOpenAdHolder(eventListener: AdEventListener?) : AdAdapter(eventListener) {

    /**
     * Set by AppOpenLoadListener.onAdLoaded. It is null before a load finishes and again after
     * destroy.
     */
    internal var appOpenAd: PAGAppOpenAd? = null

    override fun showAd(adId: String, exMap: HashMap<String?, Any?>) {
        // 带有 adString 时按 token 方式加载
        if (exMap["x9Kp2mQ7wN"] != null && exMap["x9Kp2mQ7wN"].toString().length > 0) {
            // On the token path the listener gets a null adInfo, so no bid info is attached for
            // this load.
            val request = PAGAppOpenRequest()
            request.setAdString(exMap["x9Kp2mQ7wN"]?.toString() ?: "")
            PAGAppOpenAd.loadAd(adId, request, AppOpenLoadListener(adId, this, null))
            return
        }

        // 普通加载，超时 25 秒
        val adInfo = exMap["ad_info"] as? OptAdInfoInner

        val request = PAGAppOpenRequest().apply {
            timeout = 25000
        }

        PAGAppOpenAd.loadAd(adId, request, AppOpenLoadListener(adId, this, adInfo))
    }
    override fun canHandleBack(curActivity: Activity): Boolean {
        // Always false, so this holder never takes over back handling.
        return false
    }

    override fun showInterstitial(activity: Activity): Boolean {
        if (appOpenAd != null) {
            // The interaction listener is attached before show so that the ad's callbacks reach
            // this holder.
            appOpenAd?.setAdInteractionListener(AdCallbackAdapter(this, 2))
            if (appOpenAd != null) {
                appOpenAd?.show(activity)
            }
            // Returns true whenever an ad was stored, whether or not show succeeds.
            return true
        }
        return false
    }

    override fun destroy() {
        this.appOpenAd = null
    }
}
