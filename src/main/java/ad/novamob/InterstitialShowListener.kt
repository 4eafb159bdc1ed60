/*
 * Adapts the SDK's show callbacks for one OptInterstitial onto an AdListener2. Close and show
 * failure both end in onDismiss, with true for a close and false for a failure, so the listener
 * can tell them apart. ECPM goes to AdController on show success and on the AdMob ping-back, but
 * only when reportEcpm was passed as true and info is present. Rewards pass straight through to
 * the callback.
 */
package ad.novamob

import ad.control.AdController
import ad.control.AdListener2
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.jalvator.ads.optAdApi.ad.OptInterstitial
import com.jalvator.ads.optAdApi.bean.OptAdError
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.jalvator.ads.optAdApi.listener.OptAdShowListener

/**
 * 插页广告展示监听器
 * 处理广告展示、点击、关闭、奖励及埋点逻辑
 *
 * @param ad 插页广告实例（用于获取广告位 ID 等信息）
 * @param callback 外部回调接口（处理关闭、点击、奖励等业务逻辑）
 * @param reportEcpm 是否需要上报 ECPM 到广告控制器
 */
class InterstitialShowListener(
    private val ad: OptInterstitial,
    private val callback: AdListener2,
    private val reportEcpm: Boolean
) : OptAdShowListener {

    // ---------------------- 核心回调方法 ----------------------

    /**
     * 广告展示成功时触发
     * 流程：回调外部 -> 埋点记录 -> 上报 ECPM
     */
    override fun onAdShowSuccess(optAdInfo: OptAdInfo?) {
        ad.placementId
        optAdInfo?.getMainInfo()

        // 1. 回调外部业务逻辑
        callback.onShowSuccess(optAdInfo)

        // 2. 记录广告展示事件
        optAdInfo?.let { AdAnalytics.logAdInfo(it) }

        // 3. 上报 ECPM 到广告控制器（基于外部传入的reportEcpm标记）
        if (reportEcpm && optAdInfo != null) {
            // The ECPM is saved with false as its second argument, as every saveAppOpenEcpm call
            // in these listeners does.
            val ecpmValue = optAdInfo.ecpm
            AdController.saveAppOpenEcpm(ecpmValue, false)
        }
    }

    /**
     * 广告点击时触发
     * 流程：设置点击状态 -> 回调外部 -> 上报点击事件
     */
    override fun onAdClicked(optAdInfo: OptAdInfo?) {
        // 1. 标记广告已点击
        ActivityLifecycleListener.adReturn = true

        // 2. 提取广告基础信息
        val platformId = optAdInfo?.getPlatformId() ?: -1
        // Missing info yields platform id -1 and ECPM 0.0, so reportClick still fires; a null
        // info, for example, becomes reportClick(0.0, -1).
        val ecpm = optAdInfo?.ecpm ?: 0.0

        // 3. 回调外部业务逻辑
        callback.reportClick(ecpm, platformId)

        // 4. 上报点击事件
        val adjustEventCombines = arrayOf(
            "s_101" to ReportPeriod.WEEK,
            "s_103" to ReportPeriod.WEEK
        )
        // Both events share the weekly period and the "ad" tag, passed pair by pair to
        // logEventIfWithinWindow.
        adjustEventCombines.forEach { pair ->
            UpEventUtils.logEventIfWithinWindow(pair.first, pair.second, "ad")
        }

        ad.placementId
    }

    /**
     * 广告关闭时触发
     * 流程：记录日志 -> 回调外部
     */
    override fun onAdClose(optAdInfo: OptAdInfo?) {
        ad.placementId

        // 1. 记录关闭日志
        if (optAdInfo != null) {
            optAdInfo.logInfo()
        }

        // 2. 回调外部业务逻辑
        callback.onDismiss(true)
    }

    /**
     * 广告展示失败时触发
     * 流程：读取错误信息 -> 回调外部
     */
    override fun onAdShowFailed(optAdInfo: OptAdInfo?, optAdError: OptAdError?) {
        ad.placementId

        // 1. 读取错误信息
        optAdError?.getErrorMsg()

        // 2. 回调外部业务逻辑（通知展示失败）
        callback.onDismiss(false)
    }

    /**
     * 用户获得奖励时触发
     * 流程：透传奖励信息给外部回调
     */
    override fun onAdReward(optAdInfo: OptAdInfo?, rewardAmount: Int) {
        // The reward amount and info are forwarded unchanged, null info included.
        callback.onAdReward(optAdInfo, rewardAmount)
    }

    /**
     * Admob 回调触发
     * 流程：记录日志 -> 上报 ECPM
     */
    override fun onAdmobPingBack(optAdInfo: OptAdInfo?) {
        // The ping-back is logged regardless of reportEcpm; only the ECPM save below depends on
        // it.
        AdAnalytics.logAdmobPingBack(optAdInfo, true)
        if (reportEcpm && optAdInfo != null) {
            val ecpmValue = optAdInfo.ecpm
            AdController.saveAppOpenEcpm(ecpmValue, false)
        }
    }
}
