/*
 * Relays the SDK's show callbacks for a rewarded ad to an AdListener2, tagging reward analytics
 * with the positionId given at construction rather than the one in the info. Null info on show
 * still reaches onShowSuccess but skips analytics. Close passes true and show failure passes false
 * to onDismiss, and the reward amount goes to onAdReward unchanged.
 */
package ad.novamob

import ad.control.AdListener2
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.bean.OptAdPlatform
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

class RewardShowListener(private val callback: AdListener2, private val positionId: String) :
    OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        optAdInfo?.logInfo()
        if (optAdInfo == null) {
            callback.onShowSuccess(null)
            return
        }
        AdAnalytics.logAdInfo(optAdInfo)
        // The constructor's positionId is used, so analytics follow the position this listener was
        // built for.
        AdAnalytics.logRewardShow(optAdInfo.platformId, positionId, "Reward")
        callback.onShowSuccess(optAdInfo)
    }

    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        ActivityLifecycleListener.adReturn = true
        // Without info the click is neither logged nor reported, though adReturn stays set.
        optAdInfo ?: return

        AdAnalytics.logRewardClick(optAdInfo.platformId, positionId, "Reward")
        callback.reportClick(optAdInfo.ecpm, optAdInfo.platformId)

        val adjustEventCombines = arrayOf(
            "s_101" to ReportPeriod.WEEK,
            "s_103" to ReportPeriod.WEEK
        )
        adjustEventCombines.forEach { pair ->
            UpEventUtils.logEventIfWithinWindow(pair.first, pair.second, "ad")
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, reward: Int) {
        val optAdPlatform = OptAdPlatform.getPlatFormName(optAdInfo?.platformId ?: 0)
        optAdInfo?.getMainInfo()
        callback?.onAdReward(optAdInfo, reward)
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        optAdInfo?.placementId
        optAdError?.errorMsg
        callback.onDismiss(false)
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        optAdInfo?.logInfo()
        callback.onDismiss(true)
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        // Only the ping-back is logged here; no ECPM is saved, unlike the other show listeners.
        AdAnalytics.logAdmobPingBack(optAdInfo, true)
    }
}
