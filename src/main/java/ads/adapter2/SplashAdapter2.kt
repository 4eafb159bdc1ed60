/*
 * Loads and shows a TradPlus splash ad (TPSplash) for one ad id and reports its events through the
 * adapter. showAd picks one of two load paths: a server config in exMap is loaded with
 * loadPayload, otherwise loadWithConfig builds the splash with optional local config, custom
 * params and a reflected listener wrapper, then calls loadAd. Both paths store adId, sourceTag and
 * bidTag on the adapter for the attached listeners, and reuse one splashAd until destroy clears
 * it. showInterstitial later places the ready ad into a container view.
 */
package ads.adapter2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.mgr.splash.SplashMgr
import com.tradplus.ads.open.splash.TPSplash
import ads.helper.AdManager
import ads.helper.AdValidator
import ads.mediation.AdAdapter
import ads.pangle.PagAdEventBridge
import app.ads4.AdsContextHolder
import app.sdk.AdType

class SplashAdapter2(
    iAdsAction: PagAdEventBridge
) : AdAdapter(iAdsAction) {
    val adTracker = EcpmReporter()
    var splashAd: TPSplash? = null
    var parentContainer: ViewGroup? = null
    var adContainer: ViewGroup? = null
    var ecpm = 0.0
    /**
     * Consulted by both load paths; when checkNotBlocked returns false the load is abandoned
     * without touching splashAd.
     */
    val requestGuard = AdLoadHelper(5, AdType.TYPE_OPEN)
    var adId: String = ""
    var sourceTag: String = ""
    var bidTag: String = ""

    override fun canHandleBack(curActivity: Activity): Boolean {
        return false
    }

    override fun showInterstitial(activity: Activity): Boolean {
        val globalTradPlus = GlobalTradPlus.getInstance()
        globalTradPlus.refreshContext(activity)
        if (splashAd != null && splashAd!!.isReady) {
            val intent = activity.intent ?: Intent()
            val adContainerName = intent.getStringExtra("om_splash_container")
            if (TextUtils.isEmpty(adContainerName)) {
                try {
                    // The FrameLayout is created once and reused on later shows, so it is cleared
                    // and detached from the content view before being added again; removeView does
                    // nothing when it is not attached.
                    if (adContainer == null) {
                        adContainer = FrameLayout(activity)
                        adContainer!!.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    }
                    if (adContainer != null) {
                        adContainer!!.removeAllViews()
                    }
                    parentContainer = activity.findViewById<ViewGroup>(android.R.id.content)
                    if (parentContainer != null) {
                        parentContainer!!.removeView(adContainer)
                    }
                    if (parentContainer != null) {
                        parentContainer!!.addView(adContainer)
                    }
                    if (splashAd != null) {
                        splashAd!!.showAd(adContainer)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    if (splashAd != null) {
                        splashAd!!.showAd()
                    }
                }
            } else {
                // getIdentifier returns 0 when no id resource has that name, and a found view that
                // is not a ViewGroup also yields false, so no ad is shown in either case.
                val adContainerId = activity.resources.getIdentifier(adContainerName, "id", activity.packageName)
                if (adContainerId <= 0) {
                    return false
                } else {
                    adContainer = activity.findViewById<View>(adContainerId) as? ViewGroup ?: return false
                    adContainer!!.visibility = View.VISIBLE
                    if (splashAd != null) {
                        splashAd!!.showAd(adContainer)
                    }
                }
            }
            return true
        } else {
            return false
        }
    }

    override fun showAd(adId: String, exMap: HashMap<String, Any>) {
        val serverConfig = exMap["x9Kp2mQ7wN"]
        if (serverConfig != null && serverConfig.toString().isNotEmpty()) {
            val config = exMap["x9Kp2mQ7wN"]?.toString() ?: ""

            AdValidator.validate(adId)

            this.adId = adId
            this.sourceTag = exMap["e2Hj9vR3kT"] as? String ?: ""
            this.bidTag = exMap["a7Gd1nM4qX"] as? String ?: ""

            if (!requestGuard.checkNotBlocked(adId, bidTag, this)) {
                return
            }

            // Skip ad ids that are already registered as requested
            if (adId.isNotEmpty() &&
                AdIdTracker.contains(adId)
            ) {
                return
            } else {
                val context = AdsContextHolder.getInstance().appContext
                if (context != null) {
                    // The splash and its listeners are set up only on first use; on later calls
                    // only the cached-id mark is cleared when the ad is not ready.
                    if (splashAd == null) {
                        splashAd = TPSplash(context, adId)
                        if (!splashAd!!.isReady) {
                            removeCachedAdId()
                        }
                        splashAd?.setAutoLoadCallback(true)
                        splashAd?.setAdListener(SplashListener(this, adId))
                        splashAd?.setAllAdLoadListener(ImageBlock(adId, bidTag))
                    } else if (!splashAd!!.isReady) {
                        removeCachedAdId()
                    }

                    if (adId.isNotEmpty()) {
                        AdIdTracker.add(adId)
                    }

                    splashAd?.let {
                        it.loadPayload(null, config)
                        return
                    }
                }
                // Reached only when the app context is null, since a created splash returns early.
                reportError(-2006, "context null")
            }
        } else {
            // Without a config in exMap, a locally stored strategy file is read when
            // AdHelper.shouldUseLocalStrategy allows it; a null context here skips the load and
            // reports nothing.
            val context = AdsContextHolder.getInstance().appContext
            if (context != null) {
                if (AdHelper.shouldUseLocalStrategy(adId)) {
                    val localConfig = AdHelper.readStrategyFile(context, adId)
                    loadWithConfig(adId, localConfig, exMap)
                } else {
                    loadWithConfig(adId, null, exMap)
                }
            }
        }
    }

    override fun destroy() {
        // The listener is detached before onDestroy, and the id leaves AdIdTracker only if a
        // splash existed, so a second call only sets splashAd to null again.
        if (splashAd != null) {
            splashAd!!.setAdListener(null)
            splashAd!!.onDestroy()
            AdIdTracker.remove(adId)
        }

        splashAd = null
    }

    fun loadWithConfig(adId: String, config: String?, map: HashMap<String, Any>) {
        AdValidator.validate(adId)

        this.adId = adId
        this.sourceTag = map["e2Hj9vR3kT"] as? String ?: ""
        this.bidTag = map["a7Gd1nM4qX"] as? String ?: ""

        if (!requestGuard.checkNotBlocked(adId, bidTag, this)) {
            return
        }

        val context = AdsContextHolder.getInstance().appContext
        if (context != null) {
            if (splashAd == null) {
                splashAd = TPSplash(context, adId)

                // Wrap the splash manager's load listener through reflection
                try {
                    // Searches TPSplash and its superclasses for a field named b; if none has it,
                    // f!! throws and the catch below lets the load go on without the wrapper.
                    val mgrField = run {
                        var f: java.lang.reflect.Field? = null
                        var c: Class<*>? = TPSplash::class.java
                        while (c != null) {
                            try { f = c.getDeclaredField("b"); f.isAccessible = true; break }
                            catch (e: NoSuchFieldException) { c = c.superclass }
                        }
                        f!!
                    }
                    val mgr = mgrField.get(splashAd!!) as SplashMgr

                    // Replaces the manager's load listener in field p with an AdListenerForwarder
                    // built from the manager, its placement id from field g, and the original
                    // listener it wraps.
                    val pField = mgr.javaClass.getDeclaredField("p").also { it.isAccessible = true }
                    val original = pField.get(mgr) as LoadAdListener
                    val gField = mgr.javaClass.getDeclaredField("g").also { it.isAccessible = true }
                    val placementId = gField.get(mgr) as String
                    pField.set(mgr, AdListenerForwarder(mgr, placementId, original))
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }

                // A bid price is kept only when it parses to a number above 0: "1.5" is added as
                // customBidPrice, while "0" or "abc" is dropped.
                val customBidPriceStr = (map["b3Yw5cF6mZ"] as? String)
                    ?.let { bp -> if ((bp.toDoubleOrNull() ?: 0.0) > 0) bp else null }

                val customParams = if (customBidPriceStr != null) {
                    // toMutableMap copies the map, so the caller's map does not gain the
                    // customBidPrice entry.
                    map.toMutableMap().apply {
                        put("customBidPrice", customBidPriceStr)
                    }
                } else {
                    map
                }

                splashAd?.setCustomParams(customParams)
                if (!config.isNullOrBlank()) {
                    splashAd?.setDefaultConfig(config)
                }
                if (splashAd != null && !splashAd!!.isReady) {
                    removeCachedAdId()
                }
                splashAd?.setAutoLoadCallback(true)
                splashAd?.setAdListener(SplashAdCallback(this, adId))
                splashAd?.setAllAdLoadListener(
                    SplashBiddingListener(
                        adId,
                        this,
                        bidTag
                    )
                )
            } else if (!splashAd!!.isReady) {
                removeCachedAdId()
            }

            // Later calls with a new config or custom params reach only this loadAd, since those
            // settings are applied when the splash is first created.
            splashAd?.let {
                it.loadAd(null)
                return
            }
        }
        reportError(-2006, "context null")
    }

    fun removeCachedAdId() {
        // Removes the current adId from the loadedAdIds set of the initializer returned for
        // provider 22; both load paths call it whenever the splash is not ready.
        val initializer = AdManager.getBiddingTokenProvider(22)
        if (initializer is TradPlusInitializer) {
            initializer.loadedAdIds.remove(adId)
        }
    }

    companion object {
        @JvmStatic
        fun extractEcpm(adapter: SplashAdapter2, adInfo: TPAdInfo?): Double {
            if (adInfo == null) return 0.0
            return try {
                AdHelper.getEcpm2(adInfo).also {
                    adapter.ecpm = it
                    adapter.reportRevenue(it)
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                0.0
            }
        }
    }
}
