/*
 * Feeds ad SDK callbacks into a BannerAdContainer's refresh state: a load resets refreshCount,
 * reports the banner as shown and restarts the refresh timer, while a failed finish counts the
 * failure, starts the BannerAdTimer and reschedules with BANNER_FRESH_DURATION.
 */
package com.telrenia.android.localnews.ui.ad

import ad.control.AdListener2
import app.ads.banner.BannerAdTimer
import com.jalvator.ads.optAdApi.bean.OptAdInfo

class BannerAdListener2(private val adContainer: BannerAdContainer) : AdListener2 {

    override fun onAdLoaded(adInfo: OptAdInfo?) {

        adContainer.failureNotified = true
        // 重置计数器
        adContainer.refreshCount = 0
        // 通知外部回调
        adContainer.listener?.onBannerShown()

        // ......【后面是刷新调度的配置】

        val isAdmobAd: Boolean = if (adInfo?.isAdmob == true) true else
            adInfo?.platformId == 28 || adInfo?.subPlatformId == 28
        val isMetaAd: Boolean = adInfo?.isMeta == true

        adContainer.readyPending = adInfo?.adType == 1

        // Example: isAdmob false but subPlatformId 28 gives 15000 ms, isMeta alone gives 30000 ms,
        // and a null adInfo gives 5000 ms.
        adContainer.refreshInterval = if (isAdmobAd) 15000L else if (isMetaAd) 30000L else 5000L
        adContainer.startBannerTimer()
    }

    override fun onAdFinished(isSuccess: Boolean) {
        if (!isSuccess) {
            // Every load sets failureNotified, so a failure after a load leaves the current ad on
            // screen.
            if (!adContainer.failureNotified) {
                adContainer.hideAd()
            }
            adContainer.refreshCount++
            // [onAdFailed] 开始计时
            if (adContainer.startTimer == null) {
                adContainer.startTimer = BannerAdTimer(adContainer)
            }
            adContainer.startTimer?.start()
            adContainer.refreshInterval = adContainer.BANNER_FRESH_DURATION
            adContainer.startBannerTimer()
        }
    }

    override fun onAdReward(adInfo: OptAdInfo?, ecpm: Int) {

    }

    override fun onAdClicked() {

    }

    override fun onAdPaid(ecpm: Double, currency: Int) {

    }
}
