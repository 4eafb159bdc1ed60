package app.ads5

import ads.helper.AdManager
import app.core.AdEventTracker
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.network.admob.AdmobATRewardedVideoAdapter
import com.anythink.rewardvideo.api.ATRewardVideoListener
import common.ValueHolder
import java.util.concurrent.atomic.AtomicReference

/**
 * Every callback casts adapter to RewardVideoAdapter, and onRewardedVideoAdLoaded also casts adId
 * to String.
 */
class RewardVideoListener2 : ATRewardVideoListener {
    val adapter: Any
    val adId: Any

    constructor(adapter: RewardVideoAdapter, adId: String) {
        this.adapter = adapter
        this.adId = adId
    }

    constructor() {
        adapter = AtomicReference<Any>()
        adId = ValueHolder<Any>()
    }

    override fun onRewardedVideoAdLoaded() {
        val rewardVideoAdapter = adapter as RewardVideoAdapter
        val ad = rewardVideoAdapter.rewardVideoAd
        // adInfo is null when there is no ad or no top ad info. The value 0.0 is then reported and
        // the load fails with code 2.
        val adInfo = ad?.checkAdStatus()?.getATTopAdInfo()

        var reportValue = 0.0

        if (adInfo != null) {
            var finalValue = adInfo.ecpm

            val networkFirmId = adInfo.networkFirmId

            // Firm ids above 100 pass through unchanged. Listed ids map to local network codes and
            // any other id maps to 26. AdEcpmStats repeats this table, so keep the two in step.
            val target = if (networkFirmId > 100) networkFirmId else when (networkFirmId) {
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

            // Only code 4 has its price replaced. For other networks the value stays adInfo.ecpm.
            if (target == 4) {
                // The AdMob price is read from the adapter's unit group info via reflection.
                try {
                    val field2 = adInfo.javaClass.getDeclaredField("a")
                    field2.isAccessible = true
                    val obj = field2.get(adInfo)
                    if (obj is AdmobATRewardedVideoAdapter) {
                        val unitGroupInfo = obj.unitGroupInfo
                        if (unitGroupInfo != null) {
                            val field = unitGroupInfo.javaClass.getDeclaredField("M")
                            field.isAccessible = true
                            finalValue = field.getDouble(unitGroupInfo)
                        } else {
                            finalValue = 0.0
                        }
                    } else {
                        finalValue = 0.0
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                    finalValue = 0.0
                }

                // The fallback order is the reflected price, then fallbackEcpm, then
                // AdManager.estimateEcpm with 10.5 and 100.5. Writing !(x > 0.0) also catches NaN.
                if (!(finalValue > 0.0)) {
                    finalValue = rewardVideoAdapter.fallbackEcpm
                    if (!(finalValue > 0.0)) {
                        finalValue = AdManager.randomInRange(adInfo.placementId, 10.5, 100.5)
                    }
                }
            }
            reportValue = finalValue
        }

        // The value is reported before the duplicate check, so a load rejected as "load twice"
        // still reports a price.
        rewardVideoAdapter.reportValue(reportValue)

        val customAdapterCallback = AdManager.getBiddingTokenProvider(26) as? TopOnSdkInitializer
        // If adId is already in loadedAdIds, the unit has not been unregistered since its last
        // load, so error -2009 is reported instead of showing it again.
        if (customAdapterCallback != null && customAdapterCallback.loadedAdIds.contains(adId as String)) {
            rewardVideoAdapter.reportError(-2009, "load twice")
            return
        }

        if (adInfo != null) {
            // A null extInfoMap gives the string "null" through toString, so only an explicit
            // "admob" value takes this branch.
            if (adInfo.extInfoMap?.get("custom").toString() == "admob") {
                rewardVideoAdapter.reportMessage("")
                rewardVideoAdapter.reportError(3, "load failed custom")
                return
            }

            (AdManager.getBiddingTokenProvider(26) as? TopOnSdkInitializer)?.loadedAdIds?.add(rewardVideoAdapter.adUnitId)

            // Firm id 2 keeps the price derived above. Every other network reports the raw ecpm.
            if (adInfo.networkFirmId == 2) {
                rewardVideoAdapter.reportRevenue(reportValue)
            } else {
                reportValue = adInfo.ecpm
                rewardVideoAdapter.reportRevenue(reportValue)
            }

            // recordLoad stores the load price that reportEcpmDeviation later compares with the
            // impression price.
            rewardVideoAdapter.stats.recordLoad(4, adInfo, reportValue)

            rewardVideoAdapter.gate.showAd(
                adId as String,
                rewardVideoAdapter.placementId,
                rewardVideoAdapter.rewardVideoAd,
                adInfo,
                rewardVideoAdapter.customData,
                reportValue,
                rewardVideoAdapter,
                { rewardVideoAdapter.unregisterAdId() }
            )
        } else {
            rewardVideoAdapter.reportError(2, "load failed")
        }
    }

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo) {
        val rAdapter = adapter as RewardVideoAdapter
        val cType = 26
        val gate = rAdapter.gate
        // Only the first play start after pendingFirstShow is set reports the count pair.
        if (gate.pendingFirstShow) {
            gate.pendingFirstShow = false
            AdEventTracker.reportCountPair(gate.adTypeId, cType)
        }
        rAdapter.reportShowResult(cType, AdManager.mapNetworkFirmId(adInfo.networkFirmId))
        val data = AdManager.buildInfo(adInfo)
        rAdapter.stats.reportEcpmDeviation(adInfo, data.ecpm)
        rAdapter.reportImpression(data)
    }

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo) {
    }

    override fun onRewardedVideoAdPlayFailed(e: AdError?, adInfo: ATAdInfo?) {
        // Code 100 is used when the error or its code is null, or when the code is not numeric.
        // The NumberFormatException from toInt is swallowed.
        var code = 100
        if (e != null) {
            try {
                val codeStr = e.code
                if (codeStr != null) {
                    code = codeStr.toInt()
                }
            } catch (ex: Exception) {
            }
        }
        val desc = e?.desc
        (adapter as RewardVideoAdapter).reportFailure(code, desc)
    }

    override fun onRewardedVideoAdFailed(e: AdError?) {
        val adapterObj = adapter as RewardVideoAdapter
        // A failed load reports the value 0.0 first and then the error.
        adapterObj.reportValue(0.0)

        var code = 100
        if (e != null) {
            try {
                val codeStr = e.code
                if (codeStr != null) {
                    code = codeStr.toInt()
                }
            } catch (ex: Exception) {
            }
        }
        val desc = e?.desc
        adapterObj.reportError(code, desc)
    }

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo) {
        (adapter as RewardVideoAdapter).reportClick()
    }

    override fun onReward(adInfo: ATAdInfo) {
        (adapter as RewardVideoAdapter).reportLoadCode(1)
    }

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo) {
        (adapter as RewardVideoAdapter).reportClose()
    }

}
