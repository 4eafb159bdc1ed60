/*
 * Loads and shows an AdMob interstitial for the mediation layer. load records the ids and an
 * optional eCPM, stops if the display helper reports the ad id as blocked, and then starts
 * InterstitialLoadCoroutine on the main thread. show attaches CallbackAdapter for paid events and
 * FullScreenCallback, and it returns false while no ad is set. The public fields are read and
 * written by those callbacks.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import ads.mediation.AdEventListener
import ads.mediation.InterstitialAdapter
import app.ads4.AdsContextHolder
import app.sdk.AdType
import android.app.Activity
import com.google.android.gms.ads.interstitial.InterstitialAd

class InterstitialAdController(iAdsAction: AdEventListener) : InterstitialAdapter(iAdsAction) {

    var interstitialAd: InterstitialAd? = null
    var adId = ""
    var adSourceId = ""
    /**
     * -1.0 means no eCPM was given; paid events are recorded for fill rate only when this is above
     * 0.
     */
    var ecpm = -1.0
    @JvmField var rawEcpm = ""
    var ecpmLevel = -1.0
    var placementId = ""
    var scene = ""

    val ecpmTracker = EcpmExtractor()
    val displayHelper = AdDisplayHelper(2, AdType.TYPE_INTER)

    override fun load(adId: String, exMap: HashMap<String, Any?>) {
        this.adId = adId
        // The placement falls back to adId when the map has no such key.
        this.placementId = exMap["a7Gd1nM4qX"]?.toString() ?: adId

        if (!displayHelper.checkNotBlocked(adId, this.placementId, this)) return

        runCatching {
            rawEcpm = exMap["v4Rt8hJ1sL"]?.toString() ?: ""
            ecpm = -1.0
            if (rawEcpm.isNotEmpty()) {
                // The raw value is divided by 100, so "250" gives 2.5. A non-numeric string throws
                // and is printed, which leaves ecpm at -1.0 while rawEcpm keeps the string.
                ecpm = rawEcpm.toDouble() / 100
            }
        }.onFailure { it.printStackTrace() }

        scene = exMap["e2Hj9vR3kT"] as? String ?: ""

        val ctx = AdsContextHolder.getInstance().appContext
        if (ctx != null) {
            GlobalScope.launch(
                Dispatchers.Main,
                block = InterstitialLoadCoroutine(this, adId, ctx, null) as suspend CoroutineScope.() -> Unit
            )
        } else {
            // Without an application context nothing is loaded, and -2006 is reported instead.
            reportError(-2006, "context null")
        }
    }

    override fun canHandleBack(curActivity: Activity): Boolean {
        val isDisplayActivity = curActivity.javaClass.name.contains("com.google.android.gms.ads.AdActivity") ||
            curActivity.javaClass.name.contains("com.facebook.ads") ||
            curActivity.javaClass.name.contains("com.mbridge.msdk")

        // Only activities from these ad SDKs are finished. The method returns true only when one
        // was still open and got finished here.
        if (!isDisplayActivity) return false

        if (!curActivity.isFinishing) {
            curActivity.finish()
            return true
        }
        return false
    }

    override fun show(activity: Activity, exMap: HashMap<String, Any?>): Boolean {
        interstitialAd?.let { ad ->
            ad.onPaidEventListener = CallbackAdapter(this)
            ad.fullScreenContentCallback = FullScreenCallback(this)
            ad.show(activity)
            return true
        }
        return false
    }

    override fun destroy() {
        interstitialAd = null
    }
}
