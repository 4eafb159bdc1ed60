/*
 * Shows a dialog that offers a rewarded ad to turn off ads for a while, or lets the user continue
 * without it. Both buttons, and RewardAdListener2 after the ad attempt, use the rewardType
 * argument to resume the action that was waiting: an event-bus event for types 3, 6 and 7, and
 * pending news playback for type 8. The "open" button gives the listener a fresh BooleanRef.
 * onAdReward sets that flag, and onShowResult reads it, so a reward counts only if it is reported
 * before the show result arrives. If the ad was shown but gave no reward, a new copy of the dialog
 * replaces this one.
 */
package com.telrenia.android.localnews.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import app.main.tasks.Dismissible
import app.util5.UpEventUtils
import app.util5.showToast
import app.util5.setDebouncedClickListener
import com.telrenia.analysis.DateSyncInterceptor
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.ImmersiveReadingEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import ad.control.AdController
import ad.control.AdListener2
import kotlin.jvm.internal.Ref.BooleanRef
import ui.binding.DialogAdRewardRetainBinding

class AdRewardBlockAdsRetainFragment: BaseBindingDialogFragment<DialogAdRewardRetainBinding>() {

    /**
     * Read on first access from the "arg_reward_vip_from" argument that the callers set. With no
     * arguments or no key it falls back to REWARD_BLOCK_TYPE_MARQUEE.
     */
    val rewardType by lazy {
        arguments?.getInt("arg_reward_vip_from", AdController.REWARD_BLOCK_TYPE_MARQUEE) ?: AdController.REWARD_BLOCK_TYPE_MARQUEE
    }

    /**
     * Inflates with no parent and checks the two buttons in order. Each lookup breaks out of the
     * do/while(false) with id still holding the view that was not found, so the exception names
     * that view; for example, a missing action_open gives "Missing required view with ID:
     * …action_open".
     */
    override fun createBinding(): DialogAdRewardRetainBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ad_reward_retain, null, false)
        var id = R.id.action_close
        do {
            val actionClose = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            id = R.id.action_open
            val actionOpen = ViewBindings.findChildViewById<TextView>(view, id) ?: break
            return DialogAdRewardRetainBinding(view as ConstraintLayout, actionClose, actionOpen)
        } while (false)
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
    }

    /**
     * Uses binding?., so nothing is wired up while the binding is null.
     */
    override fun setupListeners() {
        binding?.apply {
            actionOpen.setDebouncedClickListener {
                UpEventUtils.logSimpleEvent("NoAD_ContinuePop_NoADClick")
                AdController.apply {
                    // Each click creates a new BooleanRef, which starts false, so every ad attempt
                    // starts as unrewarded until onAdReward reports otherwise.
                    showRewardAd(activity as FragmentActivity, RewardAdListener2(activity as FragmentActivity, BooleanRef(), this@AdRewardBlockAdsRetainFragment))
                }
            }
            actionClose.setDebouncedClickListener {
                UpEventUtils.logSimpleEvent("NoAD_ContinuePop_ContinueClick")
                // Set on every continue click, before the dispatch, whatever the reward type is.
                BlockAdsDialogFragment.guideDeferred = true
                // Only 3, 6, 7 and 8 trigger an action; any other value, including the fallback
                // from rewardType, just dismisses the dialog.
                when (rewardType) {
                    3 -> {
                        val event = ImmersiveReadingEvent()
                        (EventBusProvider.getEventBus() as EventBusCore?)?.postEvent(false, ImmersiveReadingEvent::class.java.name, event)
                    }
                    6 -> {
                        val event = AiSummaryInvokeEvent()
                        (EventBusProvider.getEventBus() as EventBusCore?)?.postEvent(false, AiSummaryInvokeEvent::class.java.name, event)
                    }
                    7 -> {
                        val event = AiChatInvokeEvent()
                        (EventBusProvider.getEventBus() as EventBusCore?)?.postEvent(false, AiChatInvokeEvent::class.java.name, event)
                    }
                    8 -> {
                        ListenNewsPlayer.getInstance().playPendingNews()
                    }
                }
                // dismissAllowingStateLoss still dismisses if the host has already saved its
                // state, where dismiss() would throw.
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Logs the show event on every show through this method, before the base class shows the
     * dialog.
     */
    override fun showDialog(fragmentManager: FragmentManager) {
        UpEventUtils.logSimpleEvent("NoAD_ContinuePop_Show")
        super.showDialog(fragmentManager)
    }

    /**
     * Holds the host activity, the reward flag shared with the click that started the ad, and the
     * dialog it will dismiss.
     */
    class RewardAdListener2(private val activity: FragmentActivity, private val rewardStatus: BooleanRef, private val dialog: AdRewardBlockAdsRetainFragment) : AdListener2 {

        override fun onAdShowed(optAdInfo: OptAdInfo?) {

        }

        override fun onAdPaid(adValue2: Double, precisionTypeValue: Int) {
        }

        /**
         * Overwrites the flag each time it is called: an amount of 0 resets it to false even after
         * an earlier reward.
         */
        override fun onAdReward(optAdInfo: OptAdInfo?, i: Int) {
            rewardStatus.element = i > 0
        }

        override fun onAdClosed() {
        }

        /**
         * result false means the ad did not show, so only a toast appears. When it is true, the
         * outcome depends on whether onAdReward set the flag.
         */
        override fun onShowResult(result: Boolean) {
            if (!result) {
                activity.getString(R.string.App_NoAdToast).also { showToast(it) }
            } else {
                BlockAdsDialogFragment.guideDeferred = true
                if (rewardStatus.element) {
                    AdController.apply {
                        dialog.rewardType
                        // The benefit is started before the pending action is resumed and before
                        // its end time is read back from MMKV below.
                        startRewardBlock(false)
                        when (dialog.rewardType) {
                            3 -> {
                                val event = ImmersiveReadingEvent()
                                (EventBusProvider.getEventBus() as EventBusCore?)?.postEvent(false, ImmersiveReadingEvent::class.java.name, event)
                            }
                            6 -> {
                                val event = AiSummaryInvokeEvent()
                                (EventBusProvider.getEventBus() as EventBusCore?)?.postEvent(false, AiSummaryInvokeEvent::class.java.name, event)
                            }
                            7 -> {
                                val event = AiChatInvokeEvent()
                                (EventBusProvider.getEventBus() as EventBusCore?)?.postEvent(false, AiChatInvokeEvent::class.java.name, event)
                            }
                            8 -> {
                                ListenNewsPlayer.getInstance().playPendingNews()
                            }
                        }
                        // decodeLong returns 0 when the key is missing, and any exception here
                        // also gives 0L.
                        val benefitEndTime = try {
                            MMKV.defaultMMKV().decodeLong("mmkv_key_reward_block_ads_benefit_end_time")
                        } catch (e: Exception) {
                            e.toString()
                            0L
                        }
                        // Remaining benefit time in minutes
                        activity.getString(R.string.App_NoADpop_Working, ((benefitEndTime - DateSyncInterceptor.getCorrectedTime()) / 60000).toInt().toString()).also {
                            showToast(it)
                        }
                        // Only a ProductionActivity host is finished; any other host stays open.
                        val hostActivity = dialog.activity
                        if (hostActivity is ProductionActivity) {
                            hostActivity.finish()
                        }
                    }
                } else {
                    // With no reward, the offer is shown again. The Bundle is copied, so the
                    // replacement reads the same rewardType from its own arguments.
                    dialog.activity?.let {
                        // The replacement is created here with this dialog's arguments.
                        AdRewardBlockAdsRetainFragment().also { frg -> frg.arguments = dialog.arguments?.let { args -> Bundle(args) } }.showWithDismissListener(it.supportFragmentManager, Canceler())
                    }
                }
            }
            // Runs on every path, after any replacement dialog has been shown, so this instance
            // always goes away.
            dialog.dismissAllowingStateLoss()
        }

        /**
         * Dismiss listener for the replacement dialog; its dismiss does nothing.
         */
        class Canceler : Dismissible {
            override fun dismiss() {
            }
        }
    }

}
