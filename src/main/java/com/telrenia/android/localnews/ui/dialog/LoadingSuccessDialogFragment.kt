/*
 * Shows a loading dialog that a caller can switch to a success state with cleanDone. That call
 * hides the progress bar, shows the success text, plays the animation, and after one second
 * dismisses and runs the callback. onCreateDialog makes the status bar transparent.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.LoadingBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * [isLocalReporter] marks the dialog of the local-service report; [isFailure] tells whether the
 * last request it stood for failed, and is reset before each new one.
 */
class LoadingSuccessDialogFragment(val isLocalReporter: Boolean = false) : BaseBindingDialogFragment<LoadingBinding>() {
    var isFailure = false

    override fun createBinding() = LoadingBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {

    }

    override fun setupListeners() {

    }

    fun cleanDone(afterDismiss: () -> Unit) {
        binding?.progressBar?.visibility = View.GONE
        binding?.messageText?.text = getString(R.string.App_Common_Action_Success)
        binding?.animationView?.visibility = View.VISIBLE
        binding?.animationView?.playAnimation()

        // If the fragment is destroyed within the second, lifecycleScope cancels this coroutine
        // and afterDismiss never runs.
        lifecycleScope.launch {
            delay(1000)
            // A dismiss error is caught and printed, so afterDismiss still runs after a failed
            // dismiss.
            kotlin.runCatching {
                dismissAllowingStateLoss()
            }.getOrElse {
                it.printStackTrace()
            }
            afterDismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // If the dialog has no window, the colour is simply not set.
            window?.statusBarColor = Color.TRANSPARENT
        }
    }
}
