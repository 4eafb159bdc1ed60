package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.ThreeTextBinding3
import app.util5.setDebouncedClickListener

/**
 * Asks to confirm deleting a comment picked in the menu [menu]. OK runs [onConfirm] (set by
 * PostNewsViewModel.copyAndDel) and Cancel closes.
 */
class CommentDelDialog(
    val news: News, val commentId: Long, val replyId: Long, val content: String, val menu: DelCommentDialog
) : BaseBindingDialogFragment<ThreeTextBinding3>() {
    var onConfirm: (() -> Unit)? = null

    override fun createBinding() = ThreeTextBinding3.inflate(LayoutInflater.from(context))

    override fun initViews() {
        binding?.tvTitle?.setText(R.string.Delate_My_Comment)
    }

    override fun setupListeners() {
        binding?.apply {
            btnOk.setDebouncedClickListener { onConfirm?.invoke() ?: dismiss() }
            btnCancle.setDebouncedClickListener { dismiss() }
        }
    }
}
