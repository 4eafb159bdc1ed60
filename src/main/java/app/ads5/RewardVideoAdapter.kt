package app.ads5

import android.app.Activity
import ads.helper.AdManager
import ads.mediation.AdAdapter
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.sdk.AdType
import ads.mediation.AdEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAd

/**
 * One ATRewardVideoAd per adapter is created on the first showAd and reused on later calls.
 */
class RewardVideoAdapter(iAdsAction: AdEventListener) : AdAdapter(iAdsAction) {
    var rewardVideoAd: ATRewardVideoAd? = null
    var fallbackEcpm: Double = 0.0
    var adUnitId: String = ""
    var placementId: String = ""
    var customData: String = ""

    val stats = AdEcpmStats()
    val gate = AdLoadController(4, AdType.TYPE_REWARD)

    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        AdUtils.updateForbiddenNetworks(adId, false)
        adUnitId = adId
        // customData is empty when the key is absent. placementId falls back to adId when its
        // entry is absent or not a String.
        this.customData = exMap["e2Hj9vR3kT"]?.toString() ?: ""
        this.placementId = exMap["a7Gd1nM4qX"] as? String ?: adId

        // When checkBlocked returns false, nothing is loaded or reported here.
        if (!gate.checkBlocked(adId, placementId, this)) return

        val context = AdsContextHolder.getInstance().getContext()
        if (context != null) {
            if (this.rewardVideoAd == null) {
                this.rewardVideoAd = ATRewardVideoAd(context, adUnitId)
                // A not-ready ad unregisters adUnitId, so the listener's duplicate check does not
                // reject the coming load.
                if (!rewardVideoAd!!.isAdReady) {
                    unregisterAdId()
                }
                this.rewardVideoAd?.setAdSourceStatusListener(PlacementBiddingListener(this, adId))
                this.rewardVideoAd?.setAdListener(RewardVideoListener2(this, adId))
            } else {
                if (!rewardVideoAd!!.isAdReady) {
                    unregisterAdId()
                }
            }

            val ad = this.rewardVideoAd
            if (ad != null) {
                ad.load()
                return
            }
        }
        // This is reached when no context is available.
        reportError(-2006, "context null")
    }

    override fun canHandleBack(activity: Activity?): Boolean {
        if (activity == null) return false
        reportMessage("")
        // The unit is unregistered before showing, so a later load of the same unit is not
        // rejected as "load twice".
        unregisterAdId()
        if (rewardVideoAd != null && rewardVideoAd!!.isAdReady) {
            this.rewardVideoAd?.show(activity)
            return true
        } else {
            return false
        }
    }

    /**
     * The listener is cleared and the reference dropped, so the next showAd builds a new ad
     * object.
     */
    override fun destroy() {
        this.rewardVideoAd?.setAdListener(null)
        this.rewardVideoAd = null
    }

    fun unregisterAdId() {
        var customAdapter = AdManager.getBiddingTokenProvider(26) as? TopOnSdkInitializer
        if (customAdapter != null) {
            customAdapter!!.loadedAdIds.remove(this.adUnitId)
        }
    }
}
