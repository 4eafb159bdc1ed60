/*
 * Shows a progress dialog that dismisses itself after a fixed delay.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ProgressItemBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util5.CoroutineErrorHandler as AppCoroutineContext

class LoadVideoInsertDialogFragment : BaseBindingDialogFragment<ProgressItemBinding>() {
    /**
     * 2 × 1000 gives 2000 milliseconds.
     */
    val delayMillis = 2 * 1000L
    override fun createBinding() = ProgressItemBinding.inflate(
            LayoutInflater.from(context)
        )

    override fun initViews() {
        // Because it runs in lifecycleScope, the coroutine is cancelled if the fragment is
        // destroyed before the delay ends; dismissAllowingStateLoss lets it close even after state
        // has been saved.
        lifecycleScope.launch(AppCoroutineContext) {
            delay(delayMillis)
            dismissAllowingStateLoss()
        }
    }

    override fun setupListeners() {

    }

}
