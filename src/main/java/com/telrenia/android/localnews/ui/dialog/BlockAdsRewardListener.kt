/*
 * Handles the result of a rewarded ad that the user watches to turn off ads. onAdReward records in
 * the shared BooleanRef whether any reward was granted, and onRewardResult reads that flag, so the
 * flag only means something if onAdReward fires first. A failed ad shows a toast and reopens the
 * block-ads dialog. A successful ad with no reward opens a retain fragment whose dismissal reopens
 * that dialog. Each rewarded view raises a watch counter in MMKV, and that counter sets how many
 * reward-block calls are made; on the third view an ad-free end time is stored and an event is
 * posted.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.main.tasks.Dismissible
import app.util5.DateUtils
import app.util5.showToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RewardBlockedAdEvent
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import ad.control.AdController
import ad.control.AdListener2
import java.util.Calendar
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.launch

/**
 * rewardFlag is owned by the caller: onAdReward writes it, and onRewardResult reads it to choose
 * between the rewarded path and the retain path.
 */
class BlockAdsRewardListener(private val activity: FragmentActivity, private val rewardFlag: BooleanRef) :
    AdListener2 {

    override fun onAdReward(adInfo: OptAdInfo?, rewardCount: Int) {
        // Any positive count counts as rewarded. Zero or a negative count leaves the flag false,
        // which sends onRewardResult to the retain fragment.
        rewardFlag.element = rewardCount > 0
    }

    override fun onAdPreload(optAdInfo: OptAdInfo?) {
        // A failed read falls back to 0, so preloading still happens when the store cannot be
        // read.
        val rewardAdShowTimes = runCatching {
            MMKV.defaultMMKV().decodeInt("mmkv_watch_reward_ad_times", 0)
        }.getOrElse { it.toString();0 }
        // Another reward ad is preloaded only while 0, 1 or 2 views are recorded.
        if (rewardAdShowTimes < 3) {
            AdController.reloadRewardAd()
        }
    }

    override fun onAdClosed() {
    }

    override fun onAdRevenue(revenue: Double, precision: Int) {}

    override fun onRewardResult(isSuccess: Boolean) {
        if (!isSuccess) {
            // Failure path: the user gets a toast and the block-ads dialog is opened again.
            showToast(activity.getString(R.string.App_NoAdToast))
            BlockAdsDialogFragment.AdBlockHelper.launchFromActivity(activity)
            return
        }

        // This is set on every successful result, rewarded or not, before the branch.
        BlockAdsDialogFragment.guideDeferred = true
        // The if-expression yields the new counter. The unrewarded branch returns from
        // onRewardResult, so it never yields a value.
        val rewardAdShowTimes = if (!rewardFlag.element) {
            AdRewardBlockAdsRetainFragment().also {
                it.arguments = Bundle().apply {
                    // RewardVipAdListener uses this same key to pass its dialog type; here the
                    // value is fixed at 9.
                    putInt("arg_reward_vip_from", 9)
                }
                // Dismissing the retain fragment reopens the block-ads dialog through
                // BlockAdsDismissListener.
                it.showWithDismissListener(activity.supportFragmentManager, BlockAdsDismissListener(activity))
            }
            return
        } else {
            (runCatching { MMKV.defaultMMKV().decodeInt("mmkv_watch_reward_ad_times", 0) }.getOrElse { it.toString();0 } + 1).also {
                runCatching { MMKV.defaultMMKV().encode("mmkv_watch_reward_ad_times", it) }.getOrElse { it.toString() }
            }
        }

        // A count above 3 matches no branch, and nothing here resets the counter.
        when (rewardAdShowTimes) {
            1 -> {
                // First rewarded view: one startRewardBlock call.
                AdController.startRewardBlock(true)
            }

            2 -> {
                // Second rewarded view: two calls in a row.
                AdController.startRewardBlock(true)
                AdController.startRewardBlock(true)
            }

            3 -> {
                //免广告时间,如果点击时间在5点前则免广告到今日5点,5点后(小时是5)则免广告到明日5点
                val calendar = DateSyncInterceptor.getCorrectedTime().let { time ->
                    Calendar.getInstance().also {
                        // The end time is based on the corrected time, not the device clock; the
                        // hour is pinned to 05:00:00.000 on the same day.
                        it.timeInMillis = time
                        it[Calendar.HOUR_OF_DAY] = 5
                        it[Calendar.MINUTE] = 0
                        it[Calendar.SECOND] = 0
                        it[Calendar.MILLISECOND] = 0
                    }.apply {
                        // The hour is read from a separate Calendar because the first one has
                        // already been moved to 5.
                        val currentHour = Calendar.getInstance().also { calendar ->
                            calendar.timeInMillis = time
                        }[Calendar.HOUR_OF_DAY] // 获取当前小时（24小时制）
                        // Example: 03:20 gives hour 3, so the end time is today at 05:00; 05:00
                        // exactly or 23:10 gives tomorrow at 05:00.
                        if (currentHour >= 5) {
                            // 如果当前小时大于等于5，则设置calendar为明天的5点
                            add(Calendar.DATE, 1)
                        }

                    }


                }
                val resultTime = calendar.timeInMillis
                // The stored end time is paired with the feature-unlock flag being reset to false.
                // A failed write is swallowed.
                runCatching { MMKV.defaultMMKV().encode("mmkv_key_reward_block_ads_benefit_end_time", resultTime) }
                    .getOrElse { it.toString() }
                runCatching { MMKV.defaultMMKV().encode("mmkv_key_reward_block_ads_feature_unlock", false) }
                    .getOrElse { it.toString() }
                DateUtils.logDateTime(resultTime)
                // The event carries the last activity's class name, or an empty name when none is
                // tracked.
                val activityName = ActivityLifecycleListener.lastAppActivity?.get()?.javaClass?.name ?: ""
                val event = RewardBlockedAdEvent(activityName)
                // If the event bus is null, the event is dropped without an error.
                val eventBus = SharedViewModels.getEventBus() as EventBus?
                eventBus?.postEvent(false, RewardBlockedAdEvent::class.java.name, event)
            }
        }

        // Counts 1 and 2 show the next-step dialog with the count; a count of 3 or more shows a
        // toast and starts the recreate coroutine.
        if (rewardAdShowTimes < 3) {
            // The dialog is skipped when the activity is finishing or destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                NoAdTipNextDialog().also {
                    it.arguments = Bundle().apply {
                        putInt("reward_time", rewardAdShowTimes)
                    }
                }.showDialog(activity.supportFragmentManager)
            }
        } else {
            showToast(activity.getString(R.string.App_NoADpop_Working))
            // This runs in the activity's lifecycleScope, so it is cancelled when the activity is
            // destroyed.
            activity.lifecycleScope.launch { RecreateWhenFinishCoroutine.run(activity) }
        }
    }

    /**
     * Any dismissal of the retain fragment opened above reopens the block-ads dialog.
     */
    class BlockAdsDismissListener(private val activity: FragmentActivity) : Dismissible {
        override fun dismiss() {
            BlockAdsDialogFragment.AdBlockHelper.launchFromActivity(activity)
        }
    }
}
