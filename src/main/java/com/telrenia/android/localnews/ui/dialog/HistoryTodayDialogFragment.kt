/*
 * Binds DialogRecommendNewsBinding but fills no views and sets no listeners, so the layout shows
 * exactly as inflated.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogRecommendNewsBinding

class HistoryTodayDialogFragment : BaseBindingDialogFragment<DialogRecommendNewsBinding>() {
    /**
     * Every call inflates a new DialogRecommendNewsBinding.
     */
    override fun createBinding() = DialogRecommendNewsBinding.inflate(LayoutInflater.from(context))

    override fun initViews() {

    }

    override fun setupListeners() {

    }
}
