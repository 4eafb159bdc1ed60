/*
 * Wraps an ATSplashAd as an AdAdapter. showAd records ids from the extras and passes a load gate,
 * then creates or reuses the splash ad and starts loading it. showInterstitial later displays a
 * ready ad inside a container, either named by an intent extra or built over the activity content.
 * releaseCache drops this ad id from the loaded set kept by the TopOnSdkInitializer provider, and
 * destroy hides the container and detaches the listener.
 */
package app.ads5

import ads.helper.AdManager
import ads.mediation.AdAdapter
import ads.pangle.PagAdEventBridge
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads4.AdsContextHolder
import app.core.AdUtils
import app.sdk.AdType
import com.anythink.splashad.api.ATSplashAd
import java.util.HashMap

class SplashAdController(iAdsAction: PagAdEventBridge) : AdAdapter(iAdsAction) {
    var splashAd: ATSplashAd? = null
    var container: ViewGroup? = null
    var price = 0.0
    var adId = ""
    var placementId = ""
    var ruleId = ""
    val recorder: AdEcpmStats = AdEcpmStats()
    /**
     * Built with 5 and AdType.TYPE_OPEN; showAd stops whenever its checkBlocked returns false.
     */
    val loadGate: AdLoadController

    init {
        loadGate = AdLoadController(5, AdType.TYPE_OPEN)
    }

    override fun showAd(adId: String, exMap: HashMap<String, Any?>) {
        AdUtils.updateForbiddenNetworks(adId, false)
        this.adId = adId
        // Missing keys or non-String values give an empty rule id, while the placement id falls
        // back to the ad id itself.
        ruleId = if (exMap["e2Hj9vR3kT"] is String) exMap["e2Hj9vR3kT"] as String else ""
        placementId = if (exMap["a7Gd1nM4qX"] is String) exMap["a7Gd1nM4qX"] as String else adId
        if (!loadGate.checkBlocked(adId, placementId, this)) return
        val context = AdsContextHolder.getInstance().getAppContext()
        // Without an application context, nothing is created and -2006 is reported.
        if (context == null) {
            reportError(-2006, "context null")
            return
        }
        if (splashAd == null) {
            // Created only on the first call, with both listeners tied to this ad id; later calls
            // reuse it, so exMap is set as local extra only once.
            splashAd = ATSplashAd(context, adId, SplashAdListener2(this, adId), 20000)
                .apply { setAdSourceStatusListener(SourceStatusListener(this@SplashAdController, adId)) }
            val created = splashAd
            // An ad that isn't ready yet has its id removed from the loaded set before loading
            // again.
            if (created != null && !created.isAdReady) {
                releaseCache()
            }
            splashAd?.setLocalExtra(exMap)
        } else {
            val existing = splashAd
            if (existing != null && !existing.isAdReady) {
                releaseCache()
            }
        }
        // The elvis branch runs only if splashAd is null at this point.
        splashAd?.loadAd() ?: reportError(-2006, "context null")
    }

    /**
     * Finishes an activity whose class name contains the Google ad activity name and isn't already
     * finishing, consuming the back press.
     */
    override fun canHandleBack(curActivity: Activity): Boolean {
        val activityName = curActivity.javaClass.name
        if (activityName.contains("com.google.android.gms.ads.AdActivity") && !curActivity.isFinishing) {
            curActivity.finish()
            return true
        }
        return false
    }

    override fun showInterstitial(activity: Activity): Boolean {
        // The loaded-id entry is released even when the method then returns false because the ad
        // isn't ready.
        reportMessage(ruleId)
        releaseCache()
        if (splashAd == null || !splashAd!!.isAdReady) return false
        val intent = activity.intent ?: Intent()
        val containerId = intent.getStringExtra("om_splash_container")
        // With no container name, a black, clickable, full-screen FrameLayout is added over the
        // activity's content view.
        if (TextUtils.isEmpty(containerId)) {
            container = FrameLayout(activity.applicationContext)
            try {
                (activity.findViewById<View?>(android.R.id.content) as ViewGroup).apply {
                    container?.let { containerView ->
                        containerView.visibility = View.VISIBLE
                        containerView.setBackgroundColor(Color.BLACK)
                        containerView.isClickable = true
                        addView(
                            containerView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            ),
                        )
                        // Pads by the system bar insets so the ad isn't drawn under the status or
                        // navigation bars.
                        ViewCompat.setOnApplyWindowInsetsListener(containerView) { view, insets ->
                            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                            view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
                            insets
                        }
                        ViewCompat.requestApplyInsets(containerView)
                    }
                }
            } catch (error: Throwable) {
                error.printStackTrace()
            }
            splashAd?.show(activity, container)
        } else {
            // Resolves the name as an id resource; an unknown name gives 0 and the method returns
            // false without showing.
            val resId = activity.resources.getIdentifier(containerId, "id", activity.packageName)
            if (resId <= 0) return false
            // A view that isn't a ViewGroup leaves container null, which is still passed to show.
            container = activity.findViewById<View?>(resId) as? ViewGroup
            container?.visibility = View.VISIBLE
            splashAd?.show(activity, container)
        }
        return true
    }

    override fun destroy() {
        // Only hides the container; a FrameLayout added by showInterstitial stays in the view
        // tree.
        container?.visibility = View.GONE
        splashAd?.setAdListener(null)
        splashAd = null
    }

    fun releaseCache() {
        // Removes this ad id only when the provider for 26 is a TopOnSdkInitializer; otherwise
        // nothing happens.
        val provider = AdManager.getBiddingTokenProvider(26)
        if (provider is TopOnSdkInitializer) {
            provider.loadedAdIds.remove(adId)
        }
    }
}
