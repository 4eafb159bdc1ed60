/*
 * Shows a dialog inflated through DialogRecommendNewsBinding, with empty view setup and no
 * listeners of its own.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import ui.binding.DialogRecommendNewsBinding
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment

class GoogleReviewDialogFragment : BaseBindingDialogFragment<DialogRecommendNewsBinding>() {

    override fun initViews() {
    }

    override fun setupListeners() {
    }

    override fun createBinding() = DialogRecommendNewsBinding.inflate(
        LayoutInflater.from(context)
    )
}
