/*
 * Relays the show events of a native feed ad drawn into a container to an AdListener2 and reports
 * clicks, show failures, successes and AdMob pingbacks to analytics. The container's tag is set to
 * true on a successful show and to false on a failed one, so the view itself holds the result of
 * the last show. Delayed-ready and refresh events are ignored.
 */
package ad.novamob

import android.view.ViewGroup
import ad.control.AdListener2
import app.util5.Analytics
import app.util5.ReportPeriod
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

class FeedAdShowListener(
    private val listener: AdListener2,
    private val container: ViewGroup,
    private val placement: String
) : OptAdRenderShowListener {
    override fun onAdClicked(info: OptAdInfo?) {
        ActivityLifecycleListener.adReturn = true
        // A null info gives ecpm 0.0 and platform id -1.
        listener.onClicked(info?.ecpm ?: 0.0, info?.platformId ?: -1)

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
        listener.setShowing(true)
    }


    override fun onAdDelayReady() {
    }

    override fun onAdRefresh(info: OptAdInfo?) {
    }

    override fun onAdReward(info: OptAdInfo?, reward: Int) {
        // The reward amount is forwarded unchanged together with its info.
        listener.onAdReward(info, reward)
    }

    override fun onAdShowFailed(info: OptAdInfo?, adError: OptAdError?) {
        container.tag = false
        // A null info gives an empty platform name; a null error gives code -1 and an empty
        // message.
        val platform = if (info != null) OptAdPlatform.getPlatFormName(info.platformId) else ""
        val errorCode = adError?.errorCode ?: -1
        val errorMsg = if (adError != null) adError.errorMsg else ""
        val mainInfo = info?.mainInfo ?: ""
        val errorCode3 = adError?.errorCode ?: 0
        val errorMsg3 = adError?.errorMsg ?: ""

        // Only the Foryou_First placement sends Sum_AdError_ShowError, but every placement still
        // gets setShowing(false) below.
        if (placement == "Foryou_First") {
            Analytics.logEventWithParams(
                "Sum_AdError_ShowError", "Location", placement,
                "Platform", platform,
                "Style", "Native",
                "errorCode", errorCode.toString(),
                "errorMsg", errorMsg
            )
        }
        listener.setShowing(false)
    }

    override fun onAdShowSuccess(info: OptAdInfo?) {
        container.tag = true
        listener.onShowSuccess(info)
        val mainInfo = info?.mainInfo ?: ""
        info?.let { AdAnalytics.reportShowSuccess(it) }

    }

    override fun onAdmobPingBack(info: OptAdInfo?) {
        AdAnalytics.pingAdmob(info, true)
    }

}
