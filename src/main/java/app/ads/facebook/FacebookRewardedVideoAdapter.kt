/*
 * Loads a Facebook rewarded video and shows it on request. showAd creates rewardedVideoAd and
 * starts loading it with the exMap bid and a FacebookAdListener. canHandleBack shows the ad, and
 * destroy releases it.
 */
package app.ads.facebook

import android.app.Activity
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads4.AdsContextHolder
import com.facebook.ads.RewardedVideoAd

class FacebookRewardedVideoAdapter(adEventListener: AdEventListener) :
    AdAdapter(adEventListener) {
    @JvmField
    var rewardedVideoAd: RewardedVideoAd? = null

    /**
     * Each call replaces the field with a new ad for adId. Throwables from loading are reported as
     * -2006.
     */
    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        val applicationContext = AdsContextHolder.getInstance().getAppContext()
        rewardedVideoAd = RewardedVideoAd(applicationContext, adId)
        val rewardedVideoAd = this.rewardedVideoAd
        try {
            rewardedVideoAd?.loadAd(
                rewardedVideoAd?.buildLoadAdConfig()
                    ?.withBid(exMap["x9Kp2mQ7wN"].toString())
                    ?.withAdListener(FacebookAdListener(this))
                    ?.withFailOnCacheFailureEnabled(true)
                    ?.build()
            )
        } catch (th: Throwable) {
            reportError(-2006, "load exception")
        }
    }

    /**
     * Returns false when there is no activity or no ad. Otherwise it returns whether the SDK's
     * show call succeeded. The activity is only checked for null.
     */
    override fun canHandleBack(activity: Activity?): Boolean {
        activity ?: return false
        val rewardedVideoAd = this.rewardedVideoAd ?: return false
        return rewardedVideoAd.show()
    }

    override fun destroy() {
        val rewardedVideoAd = this.rewardedVideoAd
        rewardedVideoAd?.destroy()
        this.rewardedVideoAd = null
    }
}
