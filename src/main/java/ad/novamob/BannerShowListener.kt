/*
 * Listens to a banner's first show into a container and relays its events to a BannerAdCallback,
 * logging clicks, refreshes, failures and successes to analytics. When the banner reports a
 * delayed ready, it clears the container and shows the banner again with a new
 * BannerRenderListener, which then relays the events of that render to the same callback.
 */
package ad.novamob

import android.widget.FrameLayout
import ad.control.AdController
import ad.control.BannerAdCallback
import app.util5.Analytics
import app.util5.ReportPeriod
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.ad.OptBanner
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdSceneType
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

class BannerShowListener(
    private val callback: BannerAdCallback,
    private val placement: String,
    private val banner: OptBanner,
    private val container: FrameLayout,
) : OptAdRenderShowListener {
    override fun onAdClicked(info: OptAdInfo?) {
        ActivityLifecycleListener.adReturn = true
        val mainInfo = info?.mainInfo ?: ""
        // A missing info falls back to ecpm 0.0 and platform id -1, the same as in
        // BannerRenderListener.
        callback.onClicked(info?.ecpm ?: 0.0, info?.platformId ?: -1)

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
        info?.logInfo()
        callback.setShowing(true)
    }

    override fun onAdDelayReady() {
        // The banner cache tells its waiting listeners on its worker thread (DequeDrainTask); the
        // show touches the container's views, so it runs on the container's (main) thread.
        container.post {
            callback.onDelayReady()
            // The banner is shown again only when isReady returns non-null; otherwise the callback
            // is the only one told of the delayed ready.
            if (banner.isReady() != null) {
                // Emptying the container first leaves the new render as its only content; this
                // call does not request a layout pass itself.
                container.removeAllViewsInLayout()
                banner.show(
                    container,
                    placement,
                    OptAdSceneType.BANNER,
                    BannerRenderListener(callback, placement)
                )
            }
        }
    }

    override fun onAdRefresh(info: OptAdInfo?) {
        val platform = AdController.getPlatformName(info?.platformId ?: -1)
        Analytics.logEventWithParams(
            "Sum_Banner_Refresh",
            "Location", placement, "Platform", platform
        )
    }

    override fun onAdReward(info: OptAdInfo?, reward: Int) {
    }

    override fun onAdShowFailed(info: OptAdInfo?, adError: OptAdError?) {
        info?.logInfo()
        adError?.logError()
        // Unlike BannerRenderListener, a failure here is logged as Sum_Banner_ShowError. The
        // platform id is put into a string template, so a null info is sent as the text null.
        Analytics.logEventWithParams(
            "Sum_Banner_ShowError",
            "Location", placement, "Platform", "${info?.platformId}"
        )
        callback.setShowing(false)
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        info?.logInfo()
        callback.onShowSuccess(info)
        info?.let { AdAnalytics.reportShowSuccess(it) }
    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        AdAnalytics.pingAdmob(info, true)
    }

}
