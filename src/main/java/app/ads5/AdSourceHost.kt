/*
 * Wraps a TopOn ATInterstitial behind the InterstitialAdapter contract. load records the ad id and
 * extras, asks requestHandler whether to go on, then builds or reuses a single ATInterstitial and
 * starts it loading. FragmentCallback2 receives the SDK callbacks and reads the fields kept here.
 * A loaded-id set on the TopOnSdkInitializer provider marks an ad as loaded, and onRelease removes
 * currentAdId from that set.
 */
package app.ads5

import ads.adapter.AdEventForwarder
import ads.helper.AdManager
import ads.mediation.InterstitialAdapter
import android.app.Activity
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.sdk.AdType
import com.anythink.interstitial.api.ATInterstitial
import java.util.HashMap

class AdSourceHost(iAdsAction: AdEventForwarder) : InterstitialAdapter(iAdsAction) {

    var interstitialAd: ATInterstitial? = null

    val tracker = AdEcpmStats()
    var bidPrice = 0.0
    val requestHandler = AdLoadController(2, AdType.TYPE_INTER)
    var currentAdId = ""
    var placementKey = ""
    var sourceTag = ""

    override fun load(adId: String, exMap: HashMap<String, Any>) {
        AdUtils.updateForbiddenNetworks(adId, false)
        currentAdId = adId
        sourceTag = (exMap["e2Hj9vR3kT"] as? String).orEmpty()
        // placementKey falls back to the ad id when the extras hold no string under this key, and
        // sourceTag falls back to empty.
        placementKey = exMap["a7Gd1nM4qX"] as? String ?: adId
        // Loading goes on only when checkBlocked returns true; otherwise load returns without
        // reporting an error.
        if (!requestHandler.checkBlocked(adId, placementKey, this)) return
        val context = AdsContextHolder.getInstance().getAppContext()
        if (context != null) {
            val ins = interstitialAd
            if (ins == null) {
                interstitialAd = ATInterstitial(context, adId)
                if (interstitialAd?.isAdReady != true) {
                    onRelease()
                }
                interstitialAd?.setLocalExtra(exMap)
                interstitialAd?.setAdSourceStatusListener(AdSourceStatusListener(this, adId))
                // Listeners are attached only when the instance is first built, and a reused
                // instance keeps the ones it already has.
                interstitialAd?.setAdListener(FragmentCallback2(this, adId))
            } else {
                if (ins.isAdReady != true) {
                    onRelease()
                }
            }
            val interstitialAd1 = interstitialAd
            if (interstitialAd1 != null) {
                interstitialAd1.load()
                return
            }
        }
        reportError(-2006, "context null")
        return
    }

    override fun canHandleBack(curActivity: Activity): Boolean {
        val isAd = (curActivity.javaClass.name.contains("com.google.android.gms.ads.AdActivity")
                or (curActivity.javaClass.name.contains("com.facebook.ads").or(curActivity.javaClass.name.contains(
                    "com.mbridge.msdk"))))
        if (isAd) {
            if (!curActivity.isFinishing) {
                curActivity.finish()
                return true
            }
        }
        return false
    }

    override fun show(activity: Activity, exMap: HashMap<String, Any>): Boolean {
        reportMessage(sourceTag)
        // Releasing the id before the readiness check lets the next load pass the listener's "load
        // twice" check, whether or not this show succeeds.
        onRelease()
        val ins = interstitialAd
        if (ins == null || ins.isAdReady != true) return false
        interstitialAd?.show(activity)
        return true
    }

    override fun destroy() {
        interstitialAd?.setAdListener(null)
        interstitialAd = null
    }

    fun onRelease() {
        val provider = AdManager.getBiddingTokenProvider(26)
        if (provider is TopOnSdkInitializer) {
            provider.loadedAdIds.remove(currentAdId)
        }
    }


}
