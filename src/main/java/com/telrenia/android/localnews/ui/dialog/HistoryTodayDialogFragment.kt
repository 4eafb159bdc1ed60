package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogRecommendNewsBinding

class HistoryTodayDialogFragment : BaseBindingDialogFragment<DialogRecommendNewsBinding>() {
    /**
     * Every read of this getter inflates a new DialogRecommendNewsBinding.
     */
    override val binding: DialogRecommendNewsBinding
        get() = DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {

    }

    override fun setupListeners() {

    }
}
