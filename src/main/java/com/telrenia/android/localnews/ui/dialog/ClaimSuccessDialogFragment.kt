/*
 * Shows the points just claimed over a Lottie animation and gives the animation a
 * ClaimSuccessAnimatorListener holding this dialog. It sets no click listeners.
 */
package com.telrenia.android.localnews.ui.dialog

import app.ui.callbacks.ClaimSuccessAnimatorListener
import app.util5.formatNumber
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.LottieStatusBinding

class ClaimSuccessDialogFragment : BaseBindingDialogFragment<LottieStatusBinding>() {

    override fun createBinding(): LottieStatusBinding {
        return LottieStatusBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Points default to 0 when no argument was given.
        val points = arguments?.getInt("key_points") ?: 0

        binding?.messageView?.text = "+${points.formatNumber()}"
        binding?.animationView?.addAnimatorListener(ClaimSuccessAnimatorListener(this))
    }

    override fun setupListeners() {
        // No listeners for this dialog
    }
}
