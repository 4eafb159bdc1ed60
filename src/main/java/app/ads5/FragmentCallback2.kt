/*
 * Acts as the listener for an AdSourceHost's ATInterstitial and, in its supplier role, builds a
 * Play AppUpdateManager. The load callback follows the banner path. It prices the top ad, checks
 * and then fills the TopOnSdkInitializer loaded-id set, and passes the ad to the host's
 * requestHandler.showAd with onRelease as the callback. The other listener callbacks parse error
 * codes or forward to the host's report methods. Each one casts owner to AdSourceHost, so calling
 * it in the supplier role throws ClassCastException.
 */
package app.ads5

import ads.helper.AdManager
import app.context.AppContextHolder
import app.core.AdEventTracker
import app.supply.ValueSupplier
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.android.billingclient.api.j
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.network.admob.AdmobATInterstitialAdapter

/**
 * Shared class with two roles: as an interstitial listener [owner] is an [AdSourceHost] and
 * [payload] the ad id; as a [ValueSupplier] [owner] holds the app context and [payload] is
 * the nested supplier of the loader parameters.
 */
class FragmentCallback2(val owner: Any, val payload: Any) :
    ATInterstitialListener, ValueSupplier {

    override fun onInterstitialAdLoaded() {
        val owner = owner as AdSourceHost
        val adInterstitial = owner.interstitialAd
        val atAdStatusInfo = adInterstitial?.checkAdStatus()
        val atTopAdInfo = atAdStatusInfo?.getATTopAdInfo()
        var price = 0.0
        var calcPrice: Double
        if (atTopAdInfo != null) {
            price = atTopAdInfo.ecpm
            val network = atTopAdInfo.networkFirmId
            // Internal network code for TopOn firm ids up to 100; larger ids pass through
            val sourceNetwork = if (network > 100) network else when (network) {
                1 -> 11
                2 -> 4
                3 -> 13
                6 -> 14
                13 -> 12
                28 -> 30
                33 -> 29
                48 -> 28
                50 -> 6
                57 -> 32
                59 -> 19
                else -> 26
            }
            when (sourceNetwork) {
                4 -> {
                    // Read the bidding price from the AdMob adapter's unit group info
                    try {
                        val mUnitGroupInfoField = atTopAdInfo.javaClass.getDeclaredField("a")
                        mUnitGroupInfoField.isAccessible = true
                        val anyThinkAdAdapter = mUnitGroupInfoField.get(atTopAdInfo)
                        if (anyThinkAdAdapter is AdmobATInterstitialAdapter) {
                            val unitGroupInfo = anyThinkAdAdapter.unitGroupInfo
                            if (unitGroupInfo != null) {
                                val unitGroupInfoClazz = unitGroupInfo.javaClass
                                val ecpmField = unitGroupInfoClazz.getDeclaredField("M")
                                ecpmField.isAccessible = true
                                price = ecpmField.getDouble(unitGroupInfo)
                            } else {
                                price = 0.0
                            }
                        } else {
                            price = 0.0
                        }

                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                        price = 0.0
                    }
                    // A price that is not positive, including NaN, falls back to the host's
                    // bidPrice when that is positive, otherwise to AdManager.randomInRange for the
                    // placement id with bounds 10.5 and 100.5, a higher range than the banner
                    // listener uses.
                    if (!(price > 0.0)) {
                        price = owner.bidPrice.takeIf { it > 0 }
                            ?: AdManager.randomInRange(atTopAdInfo.placementId, 10.5, 100.5)
                    }
                    calcPrice = price
                }

                else -> calcPrice = 0.0
            }
        } else {
            calcPrice = price
        }
        owner.reportValue(price)
        val provider = AdManager.getBiddingTokenProvider(26)
        // payload is the ad id passed in by AdSourceHost.load; if that id is already in the loaded
        // set, the load is reported as a repeat with -2009 and nothing is shown.
        if (provider is TopOnSdkInitializer && provider.loadedAdIds.contains(payload as String)) {
            owner.reportError(-2009, "load twice")
            return
        }
        if (atTopAdInfo != null) {
            if (atTopAdInfo.extInfoMap?.get("custom").toString() == "admob") {
                // Unlike the banner path, the host's sourceTag is reported here before error 3.
                owner.reportMessage(owner.sourceTag)
                owner.reportError(3, "load failed custom")
                return
            }
            val loadedProvider = AdManager.getBiddingTokenProvider(26)
            if (loadedProvider is TopOnSdkInitializer) {
                // The host's onRelease removes this same currentAdId, which lets a later load pass
                // the repeat check.
                loadedProvider.loadedAdIds.add(owner.currentAdId)
            }
            // Firm 2 reports the derived price; other firms report their raw ecpm, which also
            // becomes calcPrice, so a firm 1 ad with ecpm 4.2 passes 4.2 to showAd even though the
            // mapping set calcPrice to 0.0.
            if (atTopAdInfo.networkFirmId == 2) {
                owner.reportRevenue(price)
            } else {
                val ecpm = atTopAdInfo.ecpm
                calcPrice = ecpm
                owner.reportRevenue(ecpm)
            }
            owner.tracker.recordLoad(2, atTopAdInfo, price)
            // showAd receives the host's current ad object, sourceTag and calcPrice, plus
            // owner.onRelease as the callback that clears the loaded id.
            owner.requestHandler.showAd(
                payload as String,
                owner.placementKey,
                owner.interstitialAd,
                atTopAdInfo,
                owner.sourceTag,
                calcPrice,
                owner,
                { owner.onRelease() })
            return
        }
        owner.reportError(2, "load failed")
    }


    override fun onInterstitialAdLoadFail(adError: AdError?) {
        val owner = owner as AdSourceHost
        owner.reportValue(0.0)
        var code = 100
        try {
            // A null error or a null code skips the parse and reports 100 with a null description.
            adError?.code?.let { code = it.toInt() }
        } catch (exception: Exception) {
            // a non-numeric code keeps the default
        }
        owner.reportError(code, adError?.desc)
    }

    override fun onInterstitialAdClicked(aTAdInfo: ATAdInfo) {
        (owner as AdSourceHost).reportClick()
    }

    override fun onInterstitialAdShow(aTAdInfo: ATAdInfo) {
        val owner = owner as AdSourceHost
        val requestHandler = owner.requestHandler
        // Clearing the flag makes reportCountPair fire on the first show only, until the flag is
        // set again.
        if (requestHandler.pendingFirstShow) {
            requestHandler.pendingFirstShow = false
            AdEventTracker.reportCountPair(requestHandler.adTypeId, 26)
        }
        owner.reportShowResult(26, AdManager.mapNetworkFirmId(aTAdInfo.networkFirmId))
        val adInfo = AdManager.buildInfo(aTAdInfo)
        owner.tracker.reportEcpmDeviation(aTAdInfo, adInfo.ecpm)
        owner.reportImpression(adInfo)
    }

    override fun onInterstitialAdVideoStart(aTAdInfo: ATAdInfo) {}
    override fun onInterstitialAdVideoEnd(aTAdInfo: ATAdInfo) {}
    /**
     * Video errors go to reportFailure instead of reportError, with the same code parsing and the
     * same default of 100.
     */
    override fun onInterstitialAdVideoError(adError: AdError?) {
        var code = 100
        try {
            adError?.code?.let { code = it.toInt() }
        } catch (exception: Exception) {
            // a non-numeric code keeps the default
        }
        (owner as AdSourceHost).reportFailure(code, adError?.desc)

    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
        (owner as AdSourceHost).reportClose()
    }

    /**
     * The !! throws NullPointerException when the holder's context is null, before the factory
     * runs.
     */
    override fun createLoader(): Any {
        // Supplier role only. owner must be a j whose u is an AppContextHolder. Anything else
        // throws ClassCastException.
        val context = ((owner as j).u as AppContextHolder).context
        // Play's public factory builds the update manager from the context alone.
        return AppUpdateManagerFactory.create(context!!)
    }


}
