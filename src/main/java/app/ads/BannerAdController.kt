package app.ads

import ads.mediation.AdAdapter
import ads.mediation.AdEventListener
import android.view.View
import android.view.ViewGroup
import app.ads4.AdsContextHolder
import app.sdk.AdType
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * AdMob banner adapter (platform 4): loads an AdView for the unit and puts it into the
 * container when shown. BannerAdListener2 and PaidEventForwarder report its events.
 */
class BannerAdController(listener: AdEventListener?) : AdAdapter(listener) {
    var adView: AdView? = null
    var adId: String = ""
    var adSourceId: String = ""
    var extraInfo: String = ""
    /** The floor from the extras; -1.0 when none was given. */
    var ecpm = -1.0
    var ecpmText = ""
    var cachedEcpm = -1.0
    /** Set once the banner is in a container; impressions before that wait in impressionPending. */
    var isReady = false
    var impressionReported = false
    var impressionPending = false

    val ecpmExtractor = EcpmExtractor()
    val displayHelper = AdDisplayHelper(1, AdType.TYPE_BANNER)

    /** Banners load through onReward: size 0 is a standard banner, any other a medium rectangle. */
    override fun onReward(status: Int, placementId: String, extra: HashMap<String, Any>) {
        adId = extra["a7Gd1nM4qX"]?.toString() ?: placementId
        if (!displayHelper.checkNotBlocked(placementId, adId, this)) return
        try {
            ecpmText = extra["v4Rt8hJ1sL"]?.toString() ?: ""
            if (ecpmText.isNotEmpty()) ecpm = ecpmText.toDouble() / 100
        } catch (e: Throwable) { e.printStackTrace() }
        extraInfo = extra["e2Hj9vR3kT"] as? String ?: ""
        val ctx = AdsContextHolder.getInstance().appContext
        if (ctx == null) {
            reportError(-2006, "context null")
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val view = AdView(ctx)
            view.setAdSize(if (status == 0) AdSize.BANNER else AdSize.MEDIUM_RECTANGLE)
            view.setAdUnitId(placementId)
            view.setAdListener(BannerAdListener2(placementId, this@BannerAdController))
            view.setOnPaidEventListener(PaidEventForwarder(this@BannerAdController, placementId))
            adView = view
            view.loadAd(AdUtils.createBasicAdRequest(ecpmText))
        }
    }

    override fun showBanner(container: ViewGroup): Boolean {
        val view = adView ?: return false
        (view.parent as? ViewGroup)?.removeView(view)
        container.visibility = View.VISIBLE
        container.removeAllViews()
        container.addView(view)
        isReady = true
        // An impression that came before the banner was shown is reported now.
        if (impressionPending) {
            impressionPending = false
            impressionReported = true
            reportShowResult(4, AdUtils.getSourceCode(adSourceId))
        }
        return true
    }

    override fun destroy() {
        adView?.destroy()
        adView = null
        isReady = false
    }
}
