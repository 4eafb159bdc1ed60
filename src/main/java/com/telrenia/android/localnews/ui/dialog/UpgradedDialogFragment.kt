package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import app.callbacks.ActionHandler2
import app.callbacks.DividerBlock
import app.util5.DialogQueue
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogUpgradedBinding

/**
 * Shown once after the app was upgraded to a new version (see ShowPendingDialogsAction).
 */
class UpgradedDialogFragment : BaseBindingDialogFragment<DialogUpgradedBinding>() {

    companion object {
        /** Set when the stored upgraded version was older than this one. */
        var shown = false
    }

    var dialogQueue: DialogQueue? = null

    override fun createBinding() = DialogUpgradedBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {
        // An animation that fails to load leaves the dialog empty: see ReadyCheckCoroutine.
        binding?.lottie?.setFailureListener { ActionHandler2(this, 16).invoke(it) }
    }

    override fun setupListeners() {
        binding?.actionKnown?.setDebouncedClickListener(DividerBlock(this, 16))
    }
}
