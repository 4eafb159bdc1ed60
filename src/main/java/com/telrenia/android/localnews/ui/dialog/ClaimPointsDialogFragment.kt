/*
 * Offers the points a reward claim is worth and returns the user's choice to the parent fragment
 * manager. initViews shows the amount and starts the entrance animations. It shows the watch-ad
 * button only when a multiplier is given and the device is not low on memory. Each button calls
 * sendClaimResult, which posts the result under "request_claim_points" and closes the dialog.
 */
package com.telrenia.android.localnews.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import app.util5.DeviceUtils
import app.util5.UpEventUtils
import app.util5.formatNumber
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DualActionBinding

class ClaimPointsDialogFragment : BaseBindingDialogFragment<DualActionBinding>() {

    override fun createBinding(): DualActionBinding {
        return DualActionBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        val points = arguments?.getInt("key_points") ?: 0
        val adsMultiplier = arguments?.getString("key_ads_multiplier")

        UpEventUtils.instance.logSimpleEvent("RewardsCenter_ClaimPoints_Show")

        binding?.let {
            it.secondLabel.text = "+${points.formatNumber()}"

            val watchAdBtn = it.secondaryButton
            if (adsMultiplier.isNullOrEmpty() || DeviceUtils.isLowMemoryDevice()) {
                watchAdBtn.visibility = View.GONE
            } else {
                watchAdBtn.visibility = View.VISIBLE
                watchAdBtn.text = getString(R.string.App_RewardsCenter_Content26, adsMultiplier)
            }

            // Fade-in animation
            val coinAnimatorScaleX = ObjectAnimator.ofFloat(it.firstIcon, "alpha", 0f, 1f)
            val textAnimatorScaleX = ObjectAnimator.ofFloat(it.firstLabel, "alpha", 0f, 1f)
            val buttonAnimatorAlpha1 = ObjectAnimator.ofFloat(it.secondIcon, "alpha", 0f, 1f)
            val buttonAnimatorAlpha2 = ObjectAnimator.ofFloat(it.secondLabel, "alpha", 0f, 1f)

            val animatorSet = AnimatorSet()
            // All four fades start together and finish after 500 ms.
            animatorSet.playTogether(
                coinAnimatorScaleX, textAnimatorScaleX,
                buttonAnimatorAlpha1, buttonAnimatorAlpha2
            )
            animatorSet.duration = 500 // 渐变时间
            animatorSet.start()

            // 旋转动画
            val rotateAnimator = ObjectAnimator.ofFloat(it.firstIcon, "rotation", 0f, 360f).apply {
                duration = 4000
                interpolator = LinearInterpolator()
                repeatCount = ObjectAnimator.INFINITE
            }
            // Turns firstIcon once every 4 s at a steady rate, repeating with no end.
            rotateAnimator.start()
        }
    }

    override fun setupListeners() {
        binding?.let {
            // The watch-ad button reports true and the plain claim button reports false.
            it.secondaryButton.setDebouncedClickListener {
                sendClaimResult(true)
            }

            it.primaryButton.setDebouncedClickListener {
                sendClaimResult(false)
            }
        }
    }

    fun sendClaimResult(isAd: Boolean) {
        val result = Bundle()
        // The -1 fallbacks apply only when the dialog has no arguments at all. With arguments but
        // no such key, getInt returns 0. The multiplier is copied back as given and may be null.
        result.putInt("key_task_id_value", arguments?.getInt("key_task_id_value") ?: -1)
        result.putInt("key_stage_index", arguments?.getInt("key_stage_index") ?: -1)
        result.putString("key_ads_multiplier", arguments?.getString("key_ads_multiplier"))
        result.putBoolean(KEY_IS_AD, isAd)
        // The parent must listen on parentFragmentManager for this key. The result is set before
        // the dialog is dismissed.
        parentFragmentManager.setFragmentResult("request_claim_points", result)
        dismissAllowingStateLoss()
    }

    private companion object {
        /**
         * Key for the choice flag, which is true when the user picked the ad option.
         */
        const val KEY_IS_AD = "key_watch_ad"
    }
}
