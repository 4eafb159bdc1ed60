/*
 * Handles the outcome of the chat's reward ad. onAdReward records whether a positive reward
 * arrived, and onAdFinished acts on that flag, so the reward callback must come first to count. If
 * no ad was shown, a toast appears. If an ad was shown without a reward, a retain dialog opens.
 * With a reward, the use counter is raised and the last message is retried.
 */
package app.chat2

import ad.control.AdController
import ad.control.AdListener2
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.main.tasks.Dismissible
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.dialog.AdRewardBlockAdsRetainFragment
import com.telrenia.android.localnews.ui.dialog.BlockAdsDialogFragment
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import com.tencent.mmkv.MMKV

internal class RewardAdListener2(
    private val activity: FragmentActivity,
    private val fragment: ChatFragment
) : AdListener2 {
    private var rewardEarned = false

    override fun onAdReward(info: OptAdInfo, amount: Int) {
        rewardEarned = amount > 0
    }

    override fun onAdFinished(shown: Boolean) {
        if (!shown) {
            activity.getString(R.string.App_NoAdToast).showToast()
        } else {
            // This flag is set whenever an ad was shown, whether or not a reward was earned.
            BlockAdsDialogFragment.guideDeferred = true
            if (!rewardEarned) {
                fragment.activity?.let { act ->
                    val retainFragment = AdRewardBlockAdsRetainFragment()
                    retainFragment.arguments = Bundle().apply {
                        putInt("arg_reward_vip_from", 7)
                    }
                    retainFragment.showWithDismissListener(act.supportFragmentManager, object : Dismissible {
                        override fun dismiss() {
                        }
                    })
                }
            } else {
                // A failed read counts as 0, so the stored counter becomes 1. A failed write is
                // ignored, and the reward still applies.
                val used = try {
                    MMKV.defaultMMKV().decodeInt("mmkv_key_reward_used_time", 0)
                } catch (e: Exception) {
                    0
                } + 1
                try {
                    MMKV.defaultMMKV().encode("mmkv_key_reward_used_time", used)
                } catch (e: Exception) {
                }
                AdController.startRewardBlock(false)
                fragment.retryLastMessage()
                activity.getString(R.string.App_NoADpop_Working).showToast()
            }
        }
    }

    override fun onAdLoading() {
    }

    override fun onAdImpression(info: OptAdInfo) {
    }

    override fun onAdValue(value: Double, count: Int) {
    }
}
