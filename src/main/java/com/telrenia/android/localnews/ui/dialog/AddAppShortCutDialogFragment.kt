/*
 * Shows a dialog from the recommend-news binding, with no view setup and no click listeners of its
 * own.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogRecommendNewsBinding

class AddAppShortCutDialogFragment : BaseBindingDialogFragment<DialogRecommendNewsBinding>() {
    override fun createBinding(): DialogRecommendNewsBinding {
        return DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
    }

    override fun setupListeners() {
    }
}
