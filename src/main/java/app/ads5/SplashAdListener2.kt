/*
 * Handles TopOn splash callbacks for a SplashAdController. Load failures and timeouts report a
 * zero value. A successful load picks a price, checks for duplicates and the admob tag, records
 * the load and passes the ad to the owner's AdLoadController. Show, click and dismiss are
 * forwarded as owner reports. The loadedAdIds set on the shared TopOn initializer links one load
 * to the next, and the loadGate's pendingFirstShow flag makes the count pair fire once.
 */
package app.ads5

import ads.helper.AdManager
import android.content.Context
import android.view.View
import app.core.AdEventTracker
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.network.admob.AdmobATSplashAdapter
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashExListener

class SplashAdListener2(private val owner: SplashAdController, private val adId: String) : ATSplashExListener {

    override fun onDeeplinkCallback(adInfo: ATAdInfo, isSuccess: Boolean) { }
    override fun onDownloadConfirm(activity: Context, entity: ATAdInfo, info: ATNetworkConfirmInfo) { }

    override fun onNoAdError(error: AdError?) {
        owner.reportValue(0.0)
        // A null error and a code that cannot be parsed both fall back to 100.
        val code = try {  error?.code?.toInt() ?: 100 } catch (_: Exception) { 100 }
        val msg = error?.desc
        owner.reportError(code, msg)
    }

    override fun onAdLoaded(cached: Boolean) {
        val splashAdLoader = owner.splashAd
        val adNode = splashAdLoader?.checkAdStatus()?.getATTopAdInfo()
        // reportValue receives snapEcpm, not bidPrice; bidPrice matters only later, when the firm
        // id is 2.
        var snapEcpm = 0.0
        val bidPrice = if (adNode != null) {
            snapEcpm = adNode.getEcpm()
            val partyId = adNode.getNetworkFirmId()
            // Maps the TopOn network firm id to the internal platform code
            val statusCode = when (partyId) {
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
                else -> if (partyId > 100) partyId else 26
            }
            // Only platform code 4 gets a price in bidPrice; every other code leaves it at 0.0,
            // while snapEcpm keeps the network's eCPM.
            if (statusCode != 4) 0.0 else {
                // Reads the price of the AdMob unit group through reflection
                try {
                    // Reads a private field of the ad info; if it holds an AdmobATSplashAdapter, a
                    // double field of its unit group gives the price, and anything else gives 0.0.
                    val innerField = adNode.javaClass.getDeclaredField("a")
                    innerField.isAccessible = true
                    val innerVal = innerField.get(adNode)
                    snapEcpm = if (innerVal is AdmobATSplashAdapter) {
                        val unitInfo = innerVal.getUnitGroupInfo()
                        if (unitInfo != null) {
                            val ecpmField = unitInfo.javaClass.getDeclaredField("M")
                            ecpmField.isAccessible = true
                            ecpmField.getDouble(unitInfo)
                        } else 0.0
                    } else 0.0
                } catch (e: Throwable) { e.printStackTrace();snapEcpm = 0.0 }
                // The fallback order is the reflected price if positive, then owner.price if
                // positive, then randomInRange for the placement id between 10.5 and 100.5.
                if (!(snapEcpm > 0.0)) { snapEcpm = owner.price;if (!(snapEcpm > 0.0)) snapEcpm = AdManager.randomInRange( adNode.getPlacementId(), 10.5, 100.5 ) }
                ;snapEcpm
            }
        } else 0.0
        // This is reported before the duplicate check, so a rejected load still reports it.
        owner.reportValue( snapEcpm )
        val sdkInit = AdManager.getBiddingTokenProvider(26)
        // An adId already in the shared set fails with -2009 and never reaches the load gate.
        if (sdkInit is TopOnSdkInitializer && sdkInit.loadedAdIds.contains(adId)) {
            owner.reportError(-2009, "load twice")
            return
        }
        if (adNode != null) {
            val takenEcpm: Double
            val customMap = adNode.getExtInfoMap()
            val vendor = if (customMap != null) customMap.get("custom")?.toString() else null
            // An ad tagged custom admob reports the owner's rule id and then fails with code 3
            // before any id is recorded.
            if (vendor == "admob") {
                owner.reportMessage(owner.ruleId)
                owner.reportError(3, "load failed custom")
                return
            }
            val sdkTracker = AdManager.getBiddingTokenProvider(26)
            // The id is added only after both rejection checks pass, so a rejected load does not
            // make the next one count as a duplicate.
            if (sdkTracker is TopOnSdkInitializer) sdkTracker.loadedAdIds.add(owner.adId)
            // For firm id 2, bidPrice from the reflection and fallback branch is the revenue;
            // other firms use their reported eCPM.
            if (adNode.getNetworkFirmId() == 2) {
                takenEcpm = bidPrice
                owner.reportRevenue( takenEcpm )
            } else {
                owner.reportRevenue( adNode.getEcpm() );takenEcpm = adNode.getEcpm()
            };owner.recorder.recordLoad(5, adNode, takenEcpm)
            // splashAd is the cached object, so if it is null, showAd reports status and returns
            // without validating; releaseCache is handed over as the show action.
            owner.loadGate.showAd(adId, owner.placementId, owner.splashAd, adNode, owner.ruleId, takenEcpm, owner) { owner.releaseCache() }
        } else {
            owner.reportError(2, "load failed")
            return
        }
    }

    override fun onAdLoadTimeout() {
        owner.reportValue(0.0)
    }

    override fun onAdShow(adInfo: ATAdInfo) {
        // The flag is cleared before reporting, so only the first show after it is set sends the
        // count pair.
        if (owner.loadGate.pendingFirstShow) {
            owner.loadGate.pendingFirstShow = false
            AdEventTracker.reportCountPair( owner.loadGate.adTypeId, 26 )
        }
        owner.reportShowResult( 26, AdManager.mapNetworkFirmId(adInfo.getNetworkFirmId()) )
        val wrapped = AdManager.buildInfo( adInfo )
        owner.recorder.reportEcpmDeviation(adInfo, wrapped.ecpm)
        owner.reportImpression(wrapped)
    }

    override fun onAdClick(adInfo: ATAdInfo) {
        owner.reportClick()
    }

    override fun onAdDismiss(adInfo: ATAdInfo, adExtra: ATSplashAdExtraInfo) {
        // The container stops taking layout space before close is reported.
        owner.container?.setVisibility(View.GONE)
        owner.reportClose()
    }
}
