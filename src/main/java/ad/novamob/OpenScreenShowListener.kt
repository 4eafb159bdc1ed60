/*
 * Routes the SDK's show callbacks for an open-screen ad to an AdCallback, tagging analytics with
 * "OpenScreen". A show is counted with AdController first, then its ECPM is saved and the platform
 * id is reported through onStateChanged, or -1 when info is missing. Clicks without info only set
 * the adReturn flag.
 */
package ad.novamob

import ad.control.AdController
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

class OpenScreenShowListener(private val callback: AdCallback) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        optAdInfo?.getMainInfo()

        // The show is counted before the null check, so a show without info still counts.
        AdController.recordAppOpenShown()

        if (optAdInfo == null) {
            callback.onStateChanged(-1)
            return
        }
        AdController.saveAppOpenEcpm(optAdInfo.ecpm, false)
        callback.onStateChanged(optAdInfo.platformId)
        AdAnalytics.logAdInfo(optAdInfo)
        AdAnalytics.logShow(optAdInfo.platformId, optAdInfo.positionId, "OpenScreen", false)
    }

    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        ActivityLifecycleListener.adReturn = true
        // Returning here skips the callback and the click analytics, but adReturn is already set.
        optAdInfo ?: return
        callback.onFailed()

        val adPlatformId = optAdInfo.platformId
        val adPositionId = optAdInfo.positionId
        AdAnalytics.logClick(adPlatformId, adPositionId, "OpenScreen", false)

        val adjustEventCombines = arrayOf(
            "s_101" to ReportPeriod.WEEK,
            "s_103" to ReportPeriod.WEEK
        )
        adjustEventCombines.forEach { pair ->
            UpEventUtils.logEventIfWithinWindow(pair.first, pair.second, "ad")
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, reward: Int) {
        // No implementation
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        optAdInfo?.placementId
        optAdError?.errorMsg
        callback.onLoaded()
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        optAdInfo?.logInfo()
        callback.onClose()
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        // ECPM is saved before the ping-back is logged; null info skips only the save.
        optAdInfo?.let {
            AdController.saveAppOpenEcpm(it.ecpm, false)
        }
        AdAnalytics.logAdmobPingBack(optAdInfo, true)
    }
}
