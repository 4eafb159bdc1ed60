/*
 * Handles the outcome of a rewarded ad shown from the product screen. onAdReward records whether
 * any reward was granted into a boolean ref shared with the caller, and onRewardVerified later
 * reads that flag to choose a path. A failed verification only shows a toast. A verified ad with
 * no reward shows a retain dialog chosen by BillingClientWrapper.sourcePage. A verified ad with a
 * reward bumps a stored use counter, starts the reward block, resumes the waiting feature and
 * finishes the activity. The dismiss listeners and the load, dismiss and price callbacks do
 * nothing.
 */
package app.vip.product

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import ad.control.AdController
import ad.control.AdListener2
import app.main.tasks.Dismissible
import app.util5.showToast
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AiChatInvokeEvent
import com.telrenia.android.localnews.core.eventbus.AiSummaryInvokeEvent
import com.telrenia.android.localnews.core.eventbus.ImmersiveReadingEvent
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.vip.ProductFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import pay.BillingClientWrapper

class RewardAdCallback(
    private val activity: FragmentActivity,
    private val rewardFlag: Ref.BooleanRef,
    private val productFragment: ProductFragment
) : AdListener2 {

    /**
     * The flag is shared with the caller through the ref and is read in onRewardVerified, which
     * the reward passes on to. A count of 0 or less clears any earlier true.
     */
    override fun onAdReward(info: OptAdInfo, rewardCount: Int) {
        rewardFlag.element = rewardCount > 0
        super.onAdReward(info, rewardCount)
    }

    override fun onRewardVerified(verified: Boolean) {
        // An unverified result stops here with a toast and leaves the reward flag as it is.
        if (!verified) {
            activity.getString(R.string.App_NoAdToast).showToast()
            return
        }

        if (!rewardFlag.element) {
            // No reward earned: offer the retain dialog matching the page that asked for it
            productFragment.activity?.let { act ->
                val sourcePage = BillingClientWrapper.sourcePage

                // Each known page passes its own value under arg_reward_vip_from: ReadingMode
                // passes 3, AiSummary 6 and Listen 8. Any other value gets a dialog with no
                // arguments.
                when (sourcePage) {
                    "ReadingMode" -> {
                        val dialog = AdRewardBlockAdsRetainFragment()
                        dialog.arguments = Bundle().apply {
                            putInt("arg_reward_vip_from", 3)
                        }
                        dialog.showWithDismissListener(act.supportFragmentManager, ReadingModeDismissListener())
                    }
                    "AiSummary" -> {
                        val dialog = AdRewardBlockAdsRetainFragment()
                        dialog.arguments = Bundle().apply {
                            putInt("arg_reward_vip_from", 6)
                        }
                        dialog.showWithDismissListener(act.supportFragmentManager, AiSummaryDismissListener())
                    }
                    "Listen" -> {
                        val dialog = AdRewardBlockAdsRetainFragment()
                        dialog.arguments = Bundle().apply {
                            putInt("arg_reward_vip_from", 8)
                        }
                        dialog.showWithDismissListener(act.supportFragmentManager, ListenDismissListener())
                    }
                    else -> {
                        val dialog = AdRewardBlockAdsRetainFragment()
                        dialog.showWithDismissListener(act.supportFragmentManager, DefaultDismissListener())
                    }
                }
            }
        } else {
            var realUseTimes: Int
            try {
                // A failed read falls back to 0, so the stored count then becomes 1. Otherwise the
                // count goes up by one, so a stored 4 becomes 5.
                realUseTimes = MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0)
            } catch (e: Exception) {
                e.toString()
                realUseTimes = 0
            }
            realUseTimes += 1
            try {
                // A failed write is swallowed, so the count may not persist, but the reward flow
                // carries on.
                MMKV.defaultMMKV().encode("mmkv_key_reward_used_time", realUseTimes)
            } catch (e: Exception) {
                e.toString()
            }

            if (BillingClientWrapper.sourcePage == "AiqaPrompt" || BillingClientWrapper.sourcePage == "Aiqa") {
            }
            // Called for every rewarded path, before any feature is resumed and before the
            // activity finishes.
            AdController.startRewardBlock(false)

            // Resume the feature the reward was watched for
            when (BillingClientWrapper.sourcePage) {
                "ReadingMode" -> {
                    val event = ImmersiveReadingEvent()
                    // If no event bus is available, nothing is posted. The event's class name is
                    // passed alongside the event itself.
                    val eventBus = SharedViewModels.getEventBus() as EventBus?
                    if (eventBus != null) {
                        val name = ImmersiveReadingEvent::class.java.name
                        eventBus.postEvent(false, name, event)
                    }
                }
                "AiSummary" -> {
                    val event = AiSummaryInvokeEvent()
                    val eventBus = SharedViewModels.getEventBus() as EventBus?
                    if (eventBus != null) {
                        val name = AiSummaryInvokeEvent::class.java.name
                        eventBus.postEvent(false, name, event)
                    }
                }
                "Listen" -> {
                    // Listen resumes playback directly instead of going through the event bus.
                    ListenNewsPlayer.getInstance().playPendingNews()
                }
                "Aiqa", "AiqaPrompt" -> {
                    // Both Aiqa page names post the same chat event.
                    val event = AiChatInvokeEvent()
                    val eventBus = SharedViewModels.getEventBus() as EventBus?
                    if (eventBus != null) {
                        val name = AiChatInvokeEvent::class.java.name
                        eventBus.postEvent(false, name, event)
                    }
                }
            }

            // Runs for every page, including ones that matched no branch above.
            productFragment.onRewardGranted()
            activity.getString(R.string.App_NoADpop_Working).showToast()
            // Finishes the activity given to the constructor, which is not looked up through
            // productFragment.
            activity.finish()
        }
    }

    /**
     * Nothing happens on load, dismissal or price. The reward outcome is handled only in
     * onAdReward and onRewardVerified.
     */
    override fun onAdLoaded(optAdInfo: OptAdInfo) {
    }

    override fun onAdDismissed() {
    }

    override fun onAdPriceReceived(adPrice: Double, count: Int) {
    }

    /**
     * Dismissing any retain dialog triggers no follow-up from these listeners.
     */
    class ReadingModeDismissListener : Dismissible {
        override fun dismiss() {
        }
    }

    class AiSummaryDismissListener : Dismissible {
        override fun dismiss() {
        }
    }

    class ListenDismissListener : Dismissible {
        override fun dismiss() {
        }
    }

    class DefaultDismissListener : Dismissible {
        override fun dismiss() {
        }
    }
}
