package app.ads

import android.app.Activity
import com.google.android.gms.ads.appopen.AppOpenAd
import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import app.ads4.AdsContextHolder
import app.sdk.AdType
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Open (splash) ad manager backed by AppOpenAd.
 */
class AppOpenAdManager(iAdsAction: AdEventListener) : AdAdapter(iAdsAction) {
    // Loaded AppOpenAd instance
    var appOpenAd: AppOpenAd? = null

    // Ad unit id passed to the load call
    var adUnitId: String = ""

    // Ad source id of the loaded adapter
    var adSourceId: String = ""

    // Floor ECPM threshold (-1 = not set)
    var floorEcpm: Double = -1.0

    // Floor price config as text
    @JvmField var ecpmText: String = ""

    // Rounded ECPM compared against paid events
    var lastEcpm: Double = -1.0

    // Configuration identifier
    var adId: String = ""

    // Supplementary identifier
    var extraId: String = ""

    // ECPM extractor
    val trackingData = EcpmExtractor()

    // Display helper
    val ecpmChecker = AdDisplayHelper(5, AdType.TYPE_OPEN)

    override fun showAd(code: String, map: HashMap<String, Any?>) {
        adUnitId = code
        // adId falls back to the ad unit code when the key is absent.
        adId = map.get("a7Gd1nM4qX")?.toString() ?: code
        if (!ecpmChecker.checkNotBlocked(code, adId, this)) {
            return
        }
        try {
            floorEcpm = -1.0
            ecpmText = map.get("v4Rt8hJ1sL")?.toString() ?: ""
            if (ecpmText.isNotEmpty()) {
                // The text is divided by 100, so "250" gives a floor of 2.5.
                floorEcpm = ecpmText.toDouble() / 100
            }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        val mm = map.get("e2Hj9vR3kT") as? String
        extraId = mm?.let { it } ?: ""
        val context = AdsContextHolder.getInstance().appContext
        if (context != null) {
            // The load runs on the main dispatcher in GlobalScope, so destroy does not cancel it.
            GlobalScope.launch(
                Dispatchers.Main,
                block = AppOpenLoadCoroutine(this@AppOpenAdManager, adUnitId, context, null)
                    as suspend CoroutineScope.() -> Unit
            )
        } else {
            reportError(-2006, "context null")
        }
    }

    // Finishes a leftover AdMob AdActivity
    override fun canHandleBack(curActivity: Activity): Boolean {
        val s = curActivity.javaClass.name
        // A matching activity is finished only if it is not already finishing. Returning true
        // tells the caller the back press was handled.
        if (s.contains("com.google.android.gms.ads.AdActivity", false) && !curActivity.isFinishing) {
            curActivity.finish()
            return true
        }
        return false
    }

    // Display loaded ad
    override fun showInterstitial(activity: Activity): Boolean {
        var cached = appOpenAd
        if (cached == null) return false
        // Callbacks are attached just before show, and each show installs a new CallbackAdapter2
        // using role 0.
        cached.onPaidEventListener = CallbackAdapter2(this, 0)
        cached.fullScreenContentCallback = FullScreenCallback(this)
        cached.show(activity)
        return true
    }

    override fun destroy() {
        // This only drops the reference. The ad object itself is not released here.
        appOpenAd = null
    }
}
