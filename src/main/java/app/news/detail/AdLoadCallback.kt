/*
 * Routes ad, ad-ID and interstitial events to whichever collaborators were passed in as two
 * untyped fields, listener and owner. Each callback casts those fields to the one type it needs,
 * so an instance only works for the callbacks that match its pair. For example, a LoadEvents
 * listener with an AdResultTask owner serves the BaseAd callbacks, and a String ad ID with an
 * InterstitialAd2 owner serves the TPAdInfo callbacks. A mismatched callback throws
 * ClassCastException. Some callbacks do nothing or drop part of their arguments before forwarding.
 */
package app.news.detail

import ad.control.AdListener2
import ads.adapter2.AdHelper
import ads.adapter2.AdIdTracker
import ads.adapter2.InterstitialAd2
import ads.adapter2.TradPlusInitializer
import ads.adapter3.AdStateListener
import ads.adapter3.AppOpenAd2
import ads.adapter3.BaseAd
import ads.helper.AdManager
import android.content.Context
import adsdk.AdAppManager
import app.ads.loader2.AdResultTask
import app.ads.loader2.LoadEvents
import app.dao.MenuId
import ads.sdk.SdkInitializer
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.jalvator.ads.ad.data.OptAdInfoInner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptStatus
import com.jalvator.ads.optAdApi.helper.OnIdGotCallback
import com.jalvator.ads.optUtils.AdIdUtil
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.open.interstitial.InterstitialAdListener
import java.io.Serializable
import kotlin.jvm.internal.Ref.BooleanRef

    /**
     * Both constructors store the same two fields and differ only in argument order, with the
     * first requiring a Serializable listener.
     */
    class AdLoadCallback : AdStateListener, OnIdGotCallback, InterstitialAdListener, AdListener2 {
        private val listener: Any
        private val owner: Any

        constructor(listener: Serializable, owner: Any) {
            this.listener = listener
            this.owner = owner
        }

        constructor(owner: Any, listener: Any) {
            this.owner = owner
            this.listener = listener
        }

        override fun onAdCached(ad: BaseAd) {
            (listener as LoadEvents).onAdCached(ad, ad.adInfo)
        }

        override fun onAdFailed2(ad: BaseAd, code: Int, message: String?) {
            // The error is stored on the task first and read back from errorRef, so the
            // per-instance report carries the error just recorded.
            val task = owner as AdResultTask
            task.errorRef.set(OptAdError(code, 0, message))
            val adInfo = ad.adInfo
            // The failed instance is reported to the task's listener before LoadEvents hears of
            // it; a null task listener skips only that report.
            task.listener?.onInstanceLoadEnd(
                OptStatus.STATUS_FAILED,
                OptAdInfo().apply {
                    setValueFromInner(adInfo)
                },
                task.errorRef.get()
            )
            (listener as LoadEvents).onAdFailed(ad, adInfo, code, message)
        }

        override fun onAdInitError(message: String?) {
            (listener as LoadEvents).onInitError(message)
        }

        override fun onEcpmReported() {
        }

        override fun onAdAvailable() {
        }

        override fun onPreloadError(code: Int, message: String?) {
            (listener as LoadEvents).onPreloadError(code, message)
        }

        override fun onEcpmUpdate(ecpm: Double) {
            (listener as LoadEvents).onEcpmUpdate(ecpm)
        }

        override fun onPositionChanged(position: String?) {
            (listener as LoadEvents).onPositionChanged(position)
        }

        override fun onAdClicked(info: TPAdInfo?) {
            (owner as InterstitialAd2).reportClick()
        }

        override fun onAdShown() {
        }

        override fun onAdExpired(info: OptAdInfoInner?) {
            (listener as LoadEvents).onAdExpired(info)
        }

        /**
         * Requires a Context listener and an AdAppManager owner. The two IDs are stored before the
         * SDK is initialized with the owner's debug flag.
         */
        override fun onIdGot(first: String?, second: String?) {
            AdIdUtil.setId(first, second)
            SdkInitializer.getInstance()
                .initialize(listener as Context, (owner as AdAppManager).sdkConfig.isDebug, true)
        }

        override fun onBidResult(id: String?, code: Int, price: Double) {
            (listener as LoadEvents).onBidResult(id, code, price)
        }

        override fun onAdFailed(error: TPAdError?) {
            // Here listener is the ad ID string, and its tracker entry is dropped before the error
            // is reported, with code 0 when the error is null.
            val listenerKey = listener as String
            AdIdTracker.remove(listenerKey)

            (owner as InterstitialAd2).reportError(
                error?.errorCode ?: 0,
                error?.errorMsg
            )
        }

        override fun onAdLoaded(info: TPAdInfo?) {
            // A TradPlusInitializer registered under 22 keeps the IDs already loaded. If this
            // listener's ID is in that set, the load is reported as error -2009 and nothing else
            // is recorded.
            val network = AdManager.getBiddingTokenProvider(22)
            val tradplus = owner as InterstitialAd2
            if (network is TradPlusInitializer) {
                val adId = listener as String
                if (network.loadedAdIds.contains(adId)) {
                    tradplus.reportError(-2009, "load twice")
                    return
                }
            }
            val current = AdManager.getBiddingTokenProvider(22)
            if (current is TradPlusInitializer) {
                // The stored ID is the ad's currentAdId, which is what later duplicate checks
                // against this set see.
                current.loadedAdIds.add(tradplus.currentAdId)
            }

            // The price worked out from info is used twice: in the load record and in the
            // load-gate request.
            val price = InterstitialAd2.recordPrice(tradplus, info)
            tradplus.state.recordLoad(2, info, price)
            tradplus.loadGate.tryLoad(
                listener as String,
                tradplus.placement,
                info,
                tradplus.bidToken,
                price,
                tradplus,
                MenuId(tradplus, 7) as () -> Unit
            )
        }

        override fun onAdClosed(info: TPAdInfo?) {
            AdIdTracker.remove(listener as String)
            (owner as InterstitialAd2).reportClose()
        }

        override fun onAdLoadSuccess(ad: BaseAd?, info: OptAdInfoInner?) {
            (listener as LoadEvents).onAdLoadSuccess(ad, info)
        }

        override fun onAdLoaded2(ad: BaseAd) {
            val adInfo = ad.adInfo

            // Only AppOpenAd2 instances are accepted here; any other BaseAd throws.
            val appOpenAd2: AppOpenAd2 = ad as AppOpenAd2
            val converted: OptAdInfo = appOpenAd2.toOptAdInfo()

            val task = owner as AdResultTask
            // compareAndSet lets only the first successful instance per task fire onAdLoadFirst.
            // Every success still fires onInstanceLoadEnd, after LoadEvents.
            if (task.finished.compareAndSet(false, true)) {
                task.listener?.onAdLoadFirst(converted)
            }

            (listener as LoadEvents).onAdLoaded(ad, adInfo)
            task.listener?.onInstanceLoadEnd(OptStatus.STATUS_SUCCESS, converted, null)
        }

        override fun onAdImpression(info: TPAdInfo?) {
            val tradplus = owner as InterstitialAd2
            // The show ends this load: the loaded mark, the tracker entry and the pending gate are
            // all cleared before the show is reported.
            tradplus.removeLoadedMark()
            AdIdTracker.remove(listener as String)
            tradplus.loadGate.resetPending()
            // A null info or network ID falls back to an empty string for the type lookup.
            val adType = AdHelper.networkFirmIdToType(info?.adNetworkId ?: "")
            tradplus.reportShowResult(22, adType)
            // The eCPM result combines the price stored at load time with the impression info. Its
            // deviation is reported before the impression itself.
            val result = AdHelper.buildEcpmResult(
                    tradplus.price,
                    info
            )
            tradplus.state.reportEcpmDeviation(info, result.ecpm)
            tradplus.reportImpression(result)

        }

        override fun onAdClosed2(ad: BaseAd?) {
            (listener as LoadEvents).onAdClosed(ad)
        }

        override fun onPaidEvent(revenue: Double, currency: String?, precision: String?) {
            (listener as LoadEvents).onPaidEvent(revenue, currency, precision)
        }

        override fun onAdHidden(closed: Boolean) {
            // The BooleanRef makes this run once. When the ad was not closed by the user and the
            // fragment has news, that news is opened. The flag is set either way.
            val ref = listener as BooleanRef
            if (ref.element) return
            if (!closed) {
                (owner as BaseNewsContentFragment<*>).let { fragment ->
                    fragment.news?.let { news -> fragment.openNews(news, false) }
                }
            }
            ref.element = true
        }


        override fun onMessage(key: String?, value: String?) {
            (listener as LoadEvents).onMessage(key, value)
        }

        /**
         * Only the message is forwarded; code and detail are dropped.
         */
        override fun onReportError(code: Int, message: String?, detail: String?) {
            (listener as LoadEvents).onReportError(message)
        }

        override fun onAdRevenue(revenue: Double, type: Int) {
            // no-op
        }

        override fun onAdReward(info: OptAdInfo?, type: Int) {
            // no-op
        }

        override fun onAdSkipped() {
            // no-op
        }

        override fun onNotify(code: Int, message: String?) {
            (listener as LoadEvents).onNotify(code, message)
        }

        /**
         * Requires a BaseNewsContentFragment owner and resets its pending action to 0.
         */
        override fun onAdDisplayed(info: OptAdInfo?) {
            (owner as BaseNewsContentFragment<*>).pendingAction = 0
        }

        override fun onRetry() {
        }

        /**
         * Only the success flag reaches LoadEvents; the ID and code are dropped, as in
         * onRequestResult.
         */
        override fun onTimeoutResult(id: String?, code: Int, success: Boolean) {
            (listener as LoadEvents).onTimeoutResult(success)
        }

        override fun onRequestResult(id: String?, code: Int, success: Boolean) {
            (listener as LoadEvents).onRequestResult(success)
        }

        override fun onAdVideoStart(info: TPAdInfo?) {
            // no-op
        }

        override fun onAdVideoEnd(info: TPAdInfo?) {
            // no-op
        }

        override fun onAdVideoError(info: TPAdInfo?, error: TPAdError?) {
            // A video error clears the same load state as an impression. The failure is reported
            // with 0 and an empty message when the error is null.
            val tradplus = owner as InterstitialAd2
            tradplus.removeLoadedMark()
            AdIdTracker.remove(listener as String)
            tradplus.reportFailure(
                error?.errorCode ?: 0,
                error?.errorMsg ?: ""
            )
        }


    }
