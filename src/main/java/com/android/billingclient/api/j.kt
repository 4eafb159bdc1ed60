package com.android.billingclient.api

import ads.adapter3.AppOpenAd2
import ads.helper.AdInfo
import ads.mediation.AdEventListener
import ads.pangle.PagRewardedAdapter
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdPlatform

/**
 * The app's merged callback under the shrunk name its callers use. kind picks the role and u is
 * what that role works on: 4 forwards the ad events of an AppOpenAd2, 1 the interactions of a
 * PagRewardedAdapter's rewarded ad. A callback of another role casts u and throws
 * ClassCastException.
 */
class j(@JvmField val u: Any?, @JvmField val kind: Int) : AdEventListener, PAGRewardedAdInteractionListener {

    override fun onInitMessage(initMessage: String?) {
        (u as AppOpenAd2).listener?.onAdInitError(initMessage)
    }

    override fun onBidWon(networkAdId: String?, networkCreativeId: String?, price: Double, network: Int) {
        (u as AppOpenAd2).listener?.onPaidEvent(price, networkAdId, networkCreativeId)
    }

    override fun onBidResponse(errorCode: Int, errorMessage: String?, networkAdId: String?, fromCache: Boolean) {
        (u as AppOpenAd2).listener?.onTimeoutResult(errorMessage, errorCode, fromCache)
    }

    override fun onBidFailure(errorCode: Int, errorMessage: String?, networkAdId: String?) {
        (u as AppOpenAd2).listener?.onNotify(errorCode, errorMessage)
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        (u as AppOpenAd2).onLoadFailed(errorCode, errorMessage)
    }

    override fun onRequestError(errorCode: Int, errorMsg: String?, extra: String?) {
        (u as AppOpenAd2).listener?.onReportError(errorCode, errorMsg, extra)
    }

    /**
     * The show failure reaches the show listener at most once, because it is cleared right after.
     */
    override fun onFailure(type: Int, failMsg: String?) {
        val ad = u as AppOpenAd2
        ad.onExpired(type, failMsg)
        ad.showListener?.let {
            it.onAdShowFailed(ad.toOptAdInfo(), OptAdError(type, 0, failMsg ?: ""))
            ad.showListener = null
        }
    }

    override fun onCodeReceived(code: Int) {
        val ad = u as AppOpenAd2
        ad.listener?.onPreloadError(code, ad.requestId.toString())
    }

    override fun onPrice(price: Double, network: Int) {
        val ad = u as AppOpenAd2
        ad.listener?.onBidResult(ad.requestId.toString(), network, price)
    }

    override fun onLoadResult(result: Int, msg: String?, networkAdInfo: String?) {
        (u as AppOpenAd2).listener?.onMessage(msg, networkAdInfo)
    }

    override fun onLoadCode(code: Int) {
    }

    override fun onMessage(message: String?) {
        (u as AppOpenAd2).listener?.onPositionChanged(message)
    }

    /** A rewarded ad's result (code 6): an earned reward goes to the show listener. */
    override fun onPlayResult(code: Int, message: String?, extra: String?, paid: Boolean) {
        val ad = u as AppOpenAd2
        ad.listener?.onRequestResult(message, code, paid)
        if (paid) ad.showListener?.onAdReward(ad.toOptAdInfo(), 1)
    }

    /**
     * The sub-platform is stored before applyExpireDuration, so the expiry step reads it.
     */
    override fun onStatus(status: Int) {
        val ad = u as AppOpenAd2
        ad.adInfo.subPlatformId = status
        ad.applyExpireDuration()
    }

    override fun onRevenue(revenue: Double) {
        val ad = u as AppOpenAd2
        ad.adInfo.pureEcpm = revenue
        ad.adInfo.ecpm = revenue
    }

    /**
     * The ecpm is reported for every impression; the ping-back only with a show listener and an
     * AdMob sub-platform.
     */
    override fun onImpression(adInfo: AdInfo) {
        val ad = u as AppOpenAd2
        ad.reportEcpm(adInfo.ecpm)
        if (ad.showListener != null &&
            OptAdPlatform.isAdmobSubPlatformForPingBack(ad.adInfo.platformId, adInfo.subPlatformId)
        ) {
            ad.showListener?.onAdmobPingBack(ad.toOptAdInfo())
        }
    }

    override fun onLoaded() {
        (u as AppOpenAd2).markReady()
    }

    // The adapter's load end: the ad is ready for its loader (as in PagAdEventBridge).
    override fun onShowStart() {
        (u as AppOpenAd2).markReady()
    }

    /**
     * The info passed on carries the platform and sub-platform ids of this call.
     */
    override fun onShowResult(code: Int, result: Int) {
        val ad = u as AppOpenAd2
        ad.onAdLoaded()
        ad.showListener?.let {
            val info = ad.toOptAdInfo()
            info.platformId = code
            info.subPlatformId = result
            it.onAdShowSuccess(info)
        }
    }

    override fun onValue(value: Double) {
        (u as AppOpenAd2).listener?.onEcpmUpdate(value)
    }

    override fun onAdClicked() {
        if (kind == 1) {
            (u as PagRewardedAdapter).reportClick()
            return
        }
        val ad = u as AppOpenAd2
        ad.reportShow()
        ad.showListener?.onAdClicked(ad.toOptAdInfo())
    }

    /**
     * instanceId is reset before any listener runs, so listeners already see the ad as not
     * showing.
     */
    override fun onAdClosed() {
        val ad = u as AppOpenAd2
        ad.instanceId = 0
        ad.listener?.onAdAvailable()
        ad.showListener?.let {
            it.onAdClose(ad.toOptAdInfo())
            ad.showListener = null
        }
    }

    override fun onAdShowed() {
        (u as PagRewardedAdapter).reportShowResult(6, 6)
    }

    override fun onAdDismissed() {
        (u as PagRewardedAdapter).reportClose()
    }

    override fun onUserEarnedReward(item: PAGRewardItem?) {
        (u as PagRewardedAdapter).listener?.onPlayResult(6, item?.rewardName ?: "", "", true)
    }

    override fun onUserEarnedRewardFail(code: Int, message: String?) {
        (u as PagRewardedAdapter).listener?.onPlayResult(6, message ?: "", code.toString(), false)
    }
}
