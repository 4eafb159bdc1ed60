/*
 * Turns the SDK's show callbacks for an interstitial into calls on an AdCallback, writing the show
 * time and a cache value to MMKV, saving ECPM through AdController and sending analytics. A show
 * reports the platform id through onStateChanged, or -1 when no info arrives. Clicks set the
 * shared ActivityLifecycleListener.adReturn flag before anything else, so the flag is set even
 * when the info is null.
 */
package ad.novamob

import ad.control.AdController
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener
import com.tencent.mmkv.MMKV

class InterstitialCallbackListener(private val callback: AdCallback) : OptAdShowListener {

    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        val currentTime = System.currentTimeMillis()
        try {
            // Any MMKV exception is swallowed, so the show is still counted and the callback still
            // runs.
            MMKV.defaultMMKV().encode("insert_last_show_time", currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        // This runs before the null check, so a show without info is still counted.
        AdController.recordAppOpenShown()

        if (optAdInfo == null) {
            callback.onStateChanged(-1)
            return
        }

        optAdInfo.placementId
        optAdInfo.ecpm
        AdController.saveAppOpenEcpm(optAdInfo.ecpm, false)

        // Only platform id 11 resets the key_ad_mate_cache value to 0.
        if (11 == optAdInfo.platformId) {
            try {
                MMKV.defaultMMKV().encode("key_ad_mate_cache", 0)
            } catch (e: Exception) {
                e.toString()
            }
        }

        callback.onStateChanged(optAdInfo.platformId)
        AdAnalytics.logAdInfo(optAdInfo)
        AdAnalytics.logShow(optAdInfo.platformId, optAdInfo.positionId, "Interstitial", false)
    }

    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        ActivityLifecycleListener.adReturn = true
        optAdInfo?.logInfo()
        optAdInfo ?: return
        callback.onFailed()

        val adPlatformId = optAdInfo.platformId
        val adPositionId = optAdInfo.positionId
        AdAnalytics.logClick(adPlatformId, adPositionId, "Interstitial", false)

        val adjustEventCombines = arrayOf(
            "s_101" to ReportPeriod.WEEK,
            "s_103" to ReportPeriod.WEEK
        )
        // Each pair goes to logEventIfWithinWindow with the "ad" tag; both events use a weekly
        // period.
        adjustEventCombines.forEach { pair ->
            UpEventUtils.logEventIfWithinWindow(pair.first, pair.second, "ad")
        }
    }

    override fun onAdReward(optAdInfo: OptAdInfo?, reward: Int) {
        // No implementation
    }

    override fun onAdClose(optAdInfo: OptAdInfo?) {
        optAdInfo?.logInfo()
        callback.onClose()
    }

    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        callback.onLoaded()
        optAdInfo?.placementId
        optAdError?.errorMsg
    }

    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        // The ping-back is logged even for null info, while ECPM is saved only when info is
        // present.
        AdAnalytics.logAdmobPingBack(optAdInfo, true)
        if (optAdInfo != null) {
            optAdInfo.placementId
            optAdInfo.ecpm
            AdController.saveAppOpenEcpm(optAdInfo.ecpm, false)
        }
    }
}
