/*
 * Loads and shows a Facebook full-screen interstitial. load creates interstitialAd and starts
 * loading it with the exMap bid and a FacebookAdListener. show displays it only after load has
 * created it. canHandleBack closes the SDK's ad activity when back is pressed, and destroy
 * releases the ad.
 */
package app.ads.facebook

import android.app.Activity
import ads.mediation.AdEventListener
import ads.mediation.InterstitialAdapter
import app.ads4.AdsContextHolder
import com.facebook.ads.InterstitialAd

class FacebookInterstitialAdapter(adEventListener: AdEventListener) : InterstitialAdapter(adEventListener) {
    @JvmField
    var interstitialAd: InterstitialAd? = null

    /**
     * Each call replaces interstitialAd with a new instance for adId. Exceptions thrown while
     * loading are reported as error -2006.
     */
    override fun load(adId: String, exMap: HashMap<String, Any?>) {
        if (exMap["a7Gd1nM4qX"] != null) {
            exMap["a7Gd1nM4qX"].toString()
        }
        val applicationContext = AdsContextHolder.getInstance().getAppContext()
        interstitialAd = InterstitialAd(applicationContext, adId)
        val interstitialAd = this.interstitialAd
        try {
            interstitialAd?.loadAd(
                interstitialAd?.buildLoadAdConfig()
                    ?.withBid(exMap["x9Kp2mQ7wN"].toString())
                    ?.withAdListener(FacebookAdListener(this))
                    ?.build()
            )
        } catch (th: Throwable) {
            reportError(-2006, "load exception")
        }
    }

    /**
     * Handles back only when the current activity's class name contains com.facebook.ads and that
     * activity is not already finishing. It then finishes the activity, reports a close and
     * returns true.
     */
    override fun canHandleBack(curActivity: Activity): Boolean {
        val className = curActivity.javaClass.name
        if (!className.contains("com.facebook.ads") || curActivity.isFinishing) {
            return false
        }
        curActivity.finish()
        reportClose()
        return true
    }

    /**
     * Returns the SDK's show result, or false when load has not created an ad. The activity and
     * exMap are not used.
     */
    override fun show(activity: Activity, exMap: HashMap<String, Any?>): Boolean {
        val interstitialAd = this.interstitialAd ?: return false
        return interstitialAd.show()
    }

    override fun destroy() {
        val interstitialAd = this.interstitialAd
        interstitialAd?.destroy()
        this.interstitialAd = null
    }
}
