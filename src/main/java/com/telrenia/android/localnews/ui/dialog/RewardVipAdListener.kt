/*
 * Handles the rewarded-ad result for the VIP reward dialog, using the same BooleanRef handoff from
 * onAdReward to onRewardResult. A failed ad only shows a toast. A successful ad without a reward
 * opens the retain fragment, tagged with the dialog type. A rewarded view raises a usage counter,
 * calls startRewardBlock(false), runs the action for the dialog type, then shows a toast and
 * dismisses the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.main.tasks.Dismissible
import app.util5.showToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.ImmersiveReadingEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import ad.control.AdController
import ad.control.AdListener2
import kotlin.jvm.internal.Ref.BooleanRef

class RewardVipAdListener(
    private val activity: FragmentActivity,
    private val rewardFlag: BooleanRef,
    private val fragment: RewardVipDialogFragment
) : AdListener2 {

    override fun onAdReward(adInfo: OptAdInfo?, rewardCount: Int) {
        rewardFlag.element = rewardCount > 0
    }

    /**
     * Unlike the block-ads listener, this one does not reload a reward ad on preload.
     */
    override fun onAdPreload(optAdInfo: OptAdInfo?) {
    }

    override fun onAdClosed() {
    }

    override fun onAdRevenue(revenue: Double, precision: Int) {}

    override fun onRewardResult(isSuccess: Boolean) {
        if (!isSuccess) {
            showToast(activity.getString(R.string.App_NoAdToast))
            return
        }

        BlockAdsDialogFragment.guideDeferred = true
        // A successful result with no reward goes to the retain fragment and skips the counter.
        if (!rewardFlag.element) {
            // If the dialog is no longer attached, its activity is null, so nothing is shown, but
            // the method still returns.
            fragment.activity?.let {
                AdRewardBlockAdsRetainFragment().also { frg ->
                    frg.arguments = Bundle().apply {
                        putInt(
                            "arg_reward_vip_from",
                            fragment.getDialogType()
                        )
                    }
                    // On dismissal, the dialog callback is retried only for dialog type 2.
                    frg.showWithDismissListener(it.supportFragmentManager, RewardVipDismissListener(fragment))
                }
            }
            return
        }

        (runCatching { MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0) }
            .getOrElse { it.toString();0 } + 1).also {
            // The counter goes up by one per rewarded view; a failed read makes the new value 1.
            runCatching { MMKV.defaultMMKV().encode("mmkv_key_reward_used_time", it) }
                .getOrElse { it.toString() }
        }

        fragment.getDialogType()
        AdController.startRewardBlock(false)
        // Types 2, 3, 6 and 8 each trigger their own follow-up. Any other type gets no extra
        // action but still gets the toast and the dismissal.
        when (fragment.getDialogType()) {
            2 -> {
                fragment.callback?.retryShow()
            }

            6 -> {
                val event = AiSummaryInvokeEvent()
                val eventBus = SharedViewModels.getEventBus() as EventBus?
                eventBus?.postEvent(false, AiSummaryInvokeEvent::class.java.name, event)
            }

            3 -> {
                val event = ImmersiveReadingEvent()
                val eventBus = SharedViewModels.getEventBus() as EventBus?
                eventBus?.postEvent(false, ImmersiveReadingEvent::class.java.name, event)
            }

            8 -> {
                ListenNewsPlayer.getInstance().playPendingNews()
            }
        }
        showToast(activity.getString(R.string.App_NoADpop_Working))
        // The state-loss variant lets the dismissal commit even after the activity has saved its
        // state.
        fragment.dismissAllowingStateLoss()
    }

    class RewardVipDismissListener(private val fragment: RewardVipDialogFragment) : Dismissible {
        override fun dismiss() {
            if (fragment.getDialogType() == 2) {
                fragment.callback?.retryShow()
            }
        }
    }
}
