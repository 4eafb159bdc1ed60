/*
 * Loads and shows one AdMob rewarded ad for the adapter's event listener. showAd stores the ids
 * and floor price from the extras map, then passes requestGate. It then starts a load on the main
 * thread with a RewardedLoadCallback holding this controller. canHandleBack later shows whatever
 * rewardedAd holds, routing paid-event, full-screen and reward callbacks back to this controller.
 */
package app.ads

import android.app.Activity

import ads.mediation.AdEventListener
import com.google.android.gms.ads.rewarded.RewardedAd

import ads.mediation.AdAdapter
import app.ads4.AdsContextHolder
import app.sdk.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import java.util.HashMap

//==============================================================================
// AdMob 激励视频 MediationAdapter
//==============================================================================
class RewardedAdController(iAdsAction: AdEventListener) : AdAdapter(iAdsAction) {

    var rewardedAd: RewardedAd? = null
    var adId = ""
    var adUnitTag = ""
    var ecpmValue = -1.0
    @JvmField var ecpmString = ""
    var floorPrice = -1.0
    var resolvedAdId: String = ""
    var extraInfo: String = ""

    val adInfo = EcpmExtractor()
    val requestGate = AdDisplayHelper(4, AdType.TYPE_REWARD)

    override fun showAd(
        adId: String,
        exMap: HashMap<String?, Any?>
    ) {
        this.adId = adId
        // Falls back to adId when the extras map has no resolved id.
        resolvedAdId = (exMap["a7Gd1nM4qX"]?.toString() ?: adId)
        if (!requestGate.checkNotBlocked(adId, resolvedAdId, this)) return
        try {
            // The floor is reset before parsing, so an unparsable value leaves -1.0. The string is
            // in hundredths, so "250" gives 2.5.
            ecpmValue = -1.0
            ecpmString = exMap["v4Rt8hJ1sL"]?.toString() ?: ""
            if (ecpmString.isNotEmpty()) {
                ecpmValue = ecpmString.toDouble() / 100
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        extraInfo = (exMap["e2Hj9vR3kT"] as? String) ?: ""
        val appContext = AdsContextHolder.getInstance().getAppContext()
        if (appContext != null) {
            GlobalScope.launch(Dispatchers.Main) {
                RewardedAd.load(
                    appContext,
                    adId,
                    AdUtils.createBasicAdRequest(""),
                    RewardedLoadCallback(adId, this@RewardedAdController))
            }
        } else {
            reportError(-2006, "context null")
        }
    }

    override fun canHandleBack(activity: Activity?): Boolean {
        activity?.let {
            rewardedAd?.let { ad ->
                ad.setOnPaidEventListener(ListenerDispatcher(this, 0))
                ad.setFullScreenContentCallback(FullScreenCallback(this))
                // Callbacks are attached before show. With no activity or no loaded ad, the method
                // returns false and shows nothing.
                ad.show(it, CallbackDispatcher(this, 0))
                return true
            }
        }
        return false
    }

    override fun destroy() {
        rewardedAd = null
    }
}
