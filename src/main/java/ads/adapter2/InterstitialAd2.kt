/*
 * Wraps an ad SDK interstitial as a mediation adapter with two load paths. load uses a bid token
 * from exMap to call loadPayload on a reused TPInterstitial, and tracks the id in AdIdTracker so a
 * pending payload load is not repeated. Without a token it falls back to loadWithConfig, which
 * builds the instance once, wraps the manager's load listener, applies custom params and calls
 * loadAd. show displays only when the instance reports ready, and destroy releases the instance
 * and clears the tracked id.
 */
package ads.adapter2

import ads.adapter.AdEventForwarder
import ads.adapter.InterstitialListenerAdapter
import ads.helper.AdValidator
import ads.helper.AdManager
import ads.mediation.InterstitialAdapter
import android.app.Activity
import android.content.Context
import app.ads4.AdsContextHolder
import app.sdk.AdType
import app.news.detail.AdLoadCallback
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.tradplus.ads.open.interstitial.TPInterstitial

class InterstitialAd2(iAdsAction: AdEventForwarder) : InterstitialAdapter(iAdsAction) {

    var interstitial: TPInterstitial? = null
    var price = 0.0
    var bidToken = ""
    var currentAdId = ""
    var placement = ""
    val state = EcpmReporter()
    val loadGate = AdLoadHelper(2, AdType.TYPE_INTER)

    override fun load(adId: String, exMap: HashMap<String, Any?>) {
        // A non-empty token selects the payload path; an empty or missing token falls through to
        // the strategy-file path below.
        val bidToken = exMap["x9Kp2mQ7wN"]?.toString() ?: ""
        if (bidToken.isNotEmpty()) {
            AdValidator.validate(adId)
            currentAdId = adId
            // The property is filled from a different exMap key than the local token, and only the
            // local token reaches loadPayload.
            this.bidToken = exMap["e2Hj9vR3kT"] as? String ?: ""
            placement = exMap["a7Gd1nM4qX"] as? String ?: ""
            if (!loadGate.checkNotBlocked(adId, placement, this)) return
            // skip while a payload load for this ad id is still pending
            if (adId.isNotEmpty() && AdIdTracker.contains(adId)) return

            val payloadContext = AdsContextHolder.getInstance().appContext
                ?: return reportError(-2006, "context null")
            // The instance is created and wired only once; later payload loads reuse it and just
            // refresh the loaded mark.
            if (interstitial == null) {
                interstitial = TPInterstitial(payloadContext, adId)
                if (interstitial?.isReady == false) {
                    removeLoadedMark()
                }
                interstitial?.setAutoLoadCallback(true)
                interstitial?.setAdListener(AdLoadCallback(adId, this))
                interstitial?.setAllAdLoadListener(ImageBlock(adId, placement))
            } else {
                if (interstitial?.isReady == false) {
                    removeLoadedMark()
                }
            }
            if (adId.isNotEmpty()) {
                // The id is marked before the load starts, so a repeat call with the same id
                // returns at the AdIdTracker check until destroy removes it.
                AdIdTracker.add(adId)
            }
            interstitial?.loadPayload(bidToken)
            return
        }

        val context: Context = AdsContextHolder.getInstance().appContext ?: return
        if (AdHelper.shouldUseLocalStrategy(adId)) {
            val ss = AdHelper.readStrategyFile(context, adId)
            if (ss != null) {
                loadWithConfig(adId, ss, exMap)
                return
            }
        }

        loadWithConfig(adId, null, exMap)
        return
    }

    override fun canHandleBack(curActivity: Activity): Boolean {
        return false
    }

    /**
     * Returns false without showing when the instance is null or not ready.
     */
    override fun show(activity: Activity, exMap: HashMap<String, Any>): Boolean {
        if (interstitial?.isReady == true) {
            interstitial?.showAd(activity, null)
            return true
        }
        return false
    }
    override fun destroy() {
        interstitial?.setAdListener(null)
        interstitial?.onDestroy()
        // The tracked id is cleared only if an instance existed, so a destroy with nothing built
        // leaves AdIdTracker as it is.
        if (interstitial != null) AdIdTracker.remove(currentAdId)
        interstitial = null
    }
    fun loadWithConfig(
        newAdId: String,
        ss: String?,
        additionalParams: HashMap<String, Any?>
    ) {
        AdValidator.validate(newAdId)
        currentAdId = newAdId
        bidToken = additionalParams["e2Hj9vR3kT"] as? String ?: ""
        placement = additionalParams["a7Gd1nM4qX"] as? String ?: ""
        if (!loadGate.checkNotBlocked(currentAdId, placement, this)) return

        val context = AdsContextHolder.getInstance().appContext
            ?: return reportError(-2006, "context null")
        if (interstitial == null) {
            interstitial = TPInterstitial(context, newAdId)

            // replace the manager's load listener with a wrapping one via reflection
            try {
                // Searches the class and then each superclass for a declared field c, stopping at
                // the first match; if no class has it, mgrValue stays null and the cast below
                // throws into the catch.
                var getterClass: Class<*>? = TPInterstitial::class.java
                var mgrValue: Any? = null
                while (getterClass != null) {
                    try {
                        val f = getterClass.getDeclaredField("c")
                        f.isAccessible = true
                        mgrValue = f.get(interstitial)
                        break
                    } catch (e: NoSuchFieldException) {
                        getterClass = getterClass.superclass
                    }
                }
                val mgr = mgrValue as InterstitialMgr
                val f2 = mgr.javaClass.getDeclaredField("p")
                f2.isAccessible = true
                val local = f2.get(mgr) as LoadAdListener
                val f3 = mgr.javaClass.getDeclaredField("h")
                f3.isAccessible = true
                val posId = f3.get(mgr) as String
                // The manager's existing listener and position id are passed to
                // AdListenerForwarder, which takes the listener's place in field p. Any reflection
                // or cast failure is only printed, and setup continues with the original listener.
                f2.set(mgr, AdListenerForwarder(mgr, posId, local))
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            var finalParams: Map<String, Any?> = additionalParams
            // customBidPrice is added only for a String price that parses above zero. For example,
            // "1.25" adds it, while "0", "abc" or a Double leaves the params unchanged; the copy
            // leaves additionalParams itself unmodified.
            additionalParams["b3Yw5cF6mZ"]?.let { price ->
                val priceValue = price as? String ?: return@let
                if ((priceValue.toDoubleOrNull() ?: 0.0) > 0) {
                    val temp = additionalParams.toMutableMap()
                    temp["customBidPrice"] = priceValue
                    finalParams = temp
                }
            }

            interstitial?.setCustomParams(finalParams)
            if (!ss.isNullOrBlank()) {
                interstitial?.setDefaultConfig(ss)
            }
            if (interstitial?.isReady == false) {
                removeLoadedMark()
            }
            interstitial?.setAutoLoadCallback(true)

            interstitial?.setAdListener(InterstitialListenerAdapter(newAdId, this))
            interstitial?.setAllAdLoadListener(AdBiddingListener(newAdId, this, placement))

        } else {
            if (interstitial?.isReady == false) {
                removeLoadedMark()
            }
        }

        interstitial?.loadAd()
        return
    }

    fun removeLoadedMark() {
        (AdManager.getBiddingTokenProvider(22) as? TradPlusInitializer)?.loadedAdIds?.remove(currentAdId)
    }

    companion object {
        /**
         * Reads the eCPM from adInfo through AdHelper, stores it in price and reports it as
         * revenue. Null info returns 0.0 with no report, and a thrown error is printed and also
         * returns 0.0.
         */
        fun recordPrice(newAdapter: InterstitialAd2, adInfo: TPAdInfo?): Double {
            return try {
                (if (adInfo != null) {
                    AdHelper.getEcpm2(adInfo).also {
                        newAdapter.price = it
                        newAdapter.reportRevenue(it)
                    }
                } else 0.0)
            } catch (ex: Throwable) {
                ex.printStackTrace()
                0.0
            }
        }
    }
}
