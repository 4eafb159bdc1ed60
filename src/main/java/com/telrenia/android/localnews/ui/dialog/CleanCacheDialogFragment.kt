/*
 * Shows a progress Lottie layout with no view setup or click handling. Its only change is a
 * transparent status bar on the dialog window.
 */
package com.telrenia.android.localnews.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ProgressLottieBinding

class CleanCacheDialogFragment : BaseBindingDialogFragment<ProgressLottieBinding>() {
    override fun createBinding(): ProgressLottieBinding {
        return ProgressLottieBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
    }

    override fun setupListeners() {
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Skipped when the dialog has no window.
            window?.statusBarColor = Color.TRANSPARENT
        }
    }

}
