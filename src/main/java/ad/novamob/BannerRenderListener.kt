/*
 * Forwards the events of a banner that is already on screen to a BannerAdCallback and reports
 * clicks, refreshes, successful shows and AdMob pingbacks to analytics. BannerShowListener creates
 * one of these when it re-shows the banner after a delayed ready, so from then on this listener
 * relays that render's events to the same callback, using the same placement for analytics.
 */
package ad.novamob

import ad.control.AdController
import ad.control.BannerAdCallback
import app.util5.Analytics
import app.util5.ReportPeriod
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

class BannerRenderListener(
    private val callback: BannerAdCallback,
    private val placement: String
) : OptAdRenderShowListener {
    override fun onAdClicked(info: OptAdInfo?) {
        ActivityLifecycleListener.adReturn = true
        // A missing info falls back to an ecpm of 0.0 and a platform id of -1, so the callback
        // always gets numbers.
        callback.onClicked(info?.ecpm ?: 0.0, info?.platformId ?: -1)
        // Two separate events, s_101 and s_103, each go through logEventIfWithinWindow with a
        // weekly period and the page name ad.
        Analytics.logEventIfWithinWindow(
            "s_101",
            duration = ReportPeriod.WEEK,
            pageName = "ad"
        )
        Analytics.logEventIfWithinWindow(
            "s_103",
            duration = ReportPeriod.WEEK,
            pageName = "ad"
        )

    }

    override fun onAdClose(info: OptAdInfo?) {
        callback.setShowing(true)
    }

    override fun onAdDelayReady() {
        callback.onDelayReady()
    }

    override fun onAdRefresh(info: OptAdInfo?) {
        // A null info becomes platform id -1 before the name lookup.
        val platform = AdController.getPlatformName(info?.platformId ?: -1)
        Analytics.logEventWithParams(
            "Sum_Banner_Refresh",
            "Location", placement, "Platform", platform
        )
    }

    override fun onAdReward(info: OptAdInfo?, reward: Int) {
    }

    override fun onAdShowFailed(info: OptAdInfo?, adError: OptAdError?) {
        val platform = info?.mainInfo ?: ""
        val errorCode = adError?.errorCode ?: -1
        val errorMsg = adError?.errorMsg ?: ""

        callback.setShowing(false)

    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        val mainInfo = info?.mainInfo ?: ""
        callback.onShowSuccess(info)
        info?.let { AdAnalytics.reportShowSuccess(it) }
    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        AdAnalytics.pingAdmob(info, true)
    }

}
