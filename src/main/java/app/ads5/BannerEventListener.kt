/*
 * Turns TopOn banner callbacks for a BannerAdapter2 into the adapter's report calls. On load it
 * works out a price, rejects a repeat through the TopOnSdkInitializer loaded-id set, adds the id
 * to that set and hands the banner to adapter.gate.showAd. Show, click, close and refresh
 * callbacks forward to the adapter's reporting.
 */
package app.ads5

import ads.helper.AdManager
import android.content.Context
import app.dao.DbCallbackFunction
import app.core.AdEventTracker
import com.anythink.banner.api.ATBannerExListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import com.anythink.network.admob.AdmobATBannerAdapter

class BannerEventListener(val adapter: BannerAdapter2, val adId: String) : ATBannerExListener {
    override fun onBannerLoaded() {
        val bannerView = adapter.bannerView
        val atAdStatusInfo = bannerView?.checkAdStatus()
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
                        if (anyThinkAdAdapter is AdmobATBannerAdapter) {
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
                    // The test !(price > 0.0) also catches NaN, so a zero, negative or NaN
                    // reflected price falls back to the adapter's ecpm if that is positive, else
                    // to AdManager.randomInRange for the placement id with bounds 2.5 and 20.5.
                    if (!(price > 0.0)) {
                        price = adapter.ecpm.takeIf { it > 0 }
                            ?: AdManager.randomInRange(atTopAdInfo.placementId, 2.5, 20.5)
                    }
                    calcPrice = price
                }

                else -> calcPrice = 0.0
            }
        } else {
            calcPrice = price
        }
        // The price is reported before the repeat check, so a load rejected as a repeat has still
        // reported it.
        adapter.reportValue(price)
        val provider = AdManager.getBiddingTokenProvider(26)
        // A load whose adId is already in the provider's loaded set counts as a repeat and is
        // reported as -2009 without being shown.
        if (provider is TopOnSdkInitializer && provider.loadedAdIds.contains(adId)) {
            adapter.reportError(-2009, "load twice")
            return
        }
        if (atTopAdInfo != null) {
            // With no extInfoMap the lookup gives null, whose toString is the text "null", so only
            // a value whose text is admob takes this branch.
            if (atTopAdInfo.extInfoMap?.get("custom").toString() == "admob") {
                adapter.reportMessage("")
                adapter.reportError(3, "load failed custom")
                return
            }
            val loadedProvider = AdManager.getBiddingTokenProvider(26)
            if (loadedProvider is TopOnSdkInitializer) {
                // The set receives adapter.adUnitId here, while the repeat check above looks up
                // the constructor's adId.
                loadedProvider.loadedAdIds.add(adapter.adUnitId)
            }
            // Firm 2 reports the price worked out above; any other firm reports its raw ecpm,
            // which also replaces calcPrice, so firm 6 with ecpm 3.0 moves calcPrice from 0.0 to
            // 3.0.
            if (atTopAdInfo.networkFirmId == 2) {
                adapter.reportRevenue(price)
            } else {
                val ecpm = atTopAdInfo.ecpm
                calcPrice = ecpm
                adapter.reportRevenue(ecpm)
            }
            adapter.stats.recordLoad(1, atTopAdInfo, price)
            // showAd receives calcPrice and, as its last argument, a callback that builds
            // DbCallbackFunction(adapter, 5) and invokes it.
            adapter.gate.showAd(
                adId,
                adapter.placementId,
                adapter.bannerView,
                atTopAdInfo,
                adapter.customData,
                calcPrice,
                adapter,
                { DbCallbackFunction(adapter, 5)() }
            )
            return
        }
        adapter.reportError(2, "load failed")

    }

    override fun onBannerFailed(adError: AdError?) {
        adapter.reportValue(0.0)
        var code = 100
        try {
            // A null error or a null code skips the parse, so 100 is reported with a null
            // description.
            adError?.code?.let { code = it.toInt() }
        } catch (exception: Exception) {
            // a non-numeric code keeps the default
        }
        adapter.reportError(code, adError?.desc)
    }

    override fun onBannerClicked(entity: ATAdInfo) {
        adapter.reportClick()
    }

    override fun onBannerShow(atAdInfo: ATAdInfo) {
        val gate = adapter.gate
        // Clearing pendingFirstShow makes reportCountPair fire only on the first show after the
        // flag was set.
        if (gate.pendingFirstShow) {
            gate.pendingFirstShow = false
            AdEventTracker.reportCountPair(gate.adTypeId, 26)
        }
        adapter.reportShowResult(26, AdManager.mapNetworkFirmId(atAdInfo.networkFirmId))
        val adInfo = AdManager.buildInfo(atAdInfo)
        adapter.stats.reportEcpmDeviation(atAdInfo, adInfo.ecpm)
        adapter.reportImpression(adInfo)
    }

    override fun onBannerClose(entity: ATAdInfo) {
        adapter.reportClose()
    }

    override fun onBannerAutoRefreshed(entity: ATAdInfo) {
        // An auto-refresh reports load and impression directly and skips the price, the repeat
        // check and showAd.
        adapter.reportLoaded()
        adapter.reportImpression(AdManager.buildInfo(entity))
    }

    override fun onBannerAutoRefreshFail(adError: AdError?) {}
    override fun onDeeplinkCallback(success: Boolean, adInfo: ATAdInfo, deeplink: Boolean) {}
    override fun onDownloadConfirm(
        context: Context,
        adInfo: ATAdInfo,
        networkConfirmInfo: ATNetworkConfirmInfo
    ) {
    }
}
