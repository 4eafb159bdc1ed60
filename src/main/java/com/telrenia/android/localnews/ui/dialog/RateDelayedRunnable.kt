/*
 * Runnable that plays all five star animations. When they finish, it starts the rate animator and
 * enables the store-rating button.
 */
package com.telrenia.android.localnews.ui.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import ui.binding.RateDialogBinding
import kotlinx.coroutines.launch

class RateDelayedRunnable(
    view: AppCompatImageView,
    private val fragment: RateDialogFragment,
    private val binding: RateDialogBinding
) : Runnable {
    override fun run() {
        fragment.playAnim(5) {
            fragment.lifecycleScope.launch {
                try {
                    fragment.rateAnimator().start()
                    // The button is enabled only after the animator starts without throwing; an
                    // exception is printed and leaves the button as it was.
                    binding.actionRateGp.isEnabled = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
