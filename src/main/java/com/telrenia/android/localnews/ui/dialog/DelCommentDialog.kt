/*
 * Shows a comment menu where the copy option and the backdrop only dismiss it, and the delete
 * option opens a CommentDelDialog and starts the deletion through PostNewsViewModel. The menu
 * closes when a fragment result arrives on the parent fragment manager under a key built from the
 * comment id, so whatever finishes the deletion must post to that key.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import ui.binding.DialogDelCommentBinding
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import app.util5.setDebouncedClickListener

class DelCommentDialog(
    val news: News, val commentId: Long, val replyId: Long = 0, val content: String
) : BaseBindingDialogFragment<DialogDelCommentBinding>() {
    private val postNewsVm by lazy { PostNewsViewModel() }

    /** The progress dialog shown while the deletion runs. */
    val lazyItems = lazy { LoadingDialogFragment() }

    init {
        NewsDb.getDatabase(NewsApplication.instance)
    }

    override fun setupListeners() {
        binding?.apply {
            rootLayout.setDebouncedClickListener {
                dismiss()
            }
            llCopy.setDebouncedClickListener {
                dismiss()
            }
            // For commentId 42 the key is "del_comment_42"; replyId is not part of it.
            val requestKey = "del_comment_$commentId"
            // Bound to this dialog's lifecycle, so the listener is removed once the dialog is
            // destroyed; the result bundle is ignored.
            parentFragmentManager.setFragmentResultListener(
                requestKey, this@DelCommentDialog
            ) { _, _ ->
                dismiss()
            }
            llDel.setDebouncedClickListener {
                CommentDelDialog(news, commentId, replyId, content, this@DelCommentDialog).run {
                    showDialog(this@DelCommentDialog.parentFragmentManager)
                    // Inside run, this is the new CommentDelDialog, which is shown before the
                    // deletion starts and receives requestKey.
                    postNewsVm.copyAndDel(news, lifecycle, this, requestKey)
                }
            }

        }
    }

    override fun initViews() {

    }

    override fun createBinding() = DialogDelCommentBinding.inflate(
        LayoutInflater.from(context)
    )
}
