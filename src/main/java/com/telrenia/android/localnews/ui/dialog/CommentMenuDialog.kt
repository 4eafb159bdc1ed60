/*
 * Shows a comment action menu for one user and reports the chosen action to the parent fragment
 * manager. The arguments supply the user id, the user name and a from_comment flag. initViews
 * reads the current block state to label the block row, and setupListeners wires each row to post
 * a result through sendResult and then close the dialog. Nothing is performed here; whoever
 * receives the result decides what copy, block or report means.
 */
package com.telrenia.android.localnews.ui.dialog

import android.view.LayoutInflater
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.CommentMenuDialogBinding
import app.util5.BlockUserHelper
import app.util5.setDebouncedClickListener

class CommentMenuDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * Read on first access; requireArguments throws if the dialog was created without arguments,
     * and a missing key yields 0.
     */
    private val userId by lazy { requireArguments().getLong("user_id") }
    private val userName by lazy { requireArguments().getString("user_name") }
    private val fromComment by lazy { requireArguments().getBoolean("from_comment") }

    override fun createBinding(): ViewBinding {
        return CommentMenuDialogBinding.inflate(LayoutInflater.from(context))
    }

    override fun initViews() {
        (binding as CommentMenuDialogBinding?)?.run {
            // The label and icon reflect the block state only at view setup, so a change made
            // elsewhere while the menu is open is not shown.
            val blocked = BlockUserHelper.isUserBlocked(userId)
            if (blocked) {
                tvBlock.text = getString(R.string.App_UnblockUser_User, userName)
                ivBlockUser.setImageResource(R.drawable.block_user_cancel)
            } else {
                tvBlock.text = getString(R.string.App_BlockUser_User, userName)
                ivBlockUser.setImageResource(R.drawable.block_user)
            }


            tvReportUser.text = getString(R.string.App_ReportUser, userName)
        }
    }

    override fun setupListeners() {
        (binding as CommentMenuDialogBinding?)?.run {
            // Tapping outside the rows reports "dismiss", so the listener also learns of a plain
            // close.
            root.setDebouncedClickListener {
                sendResult("dismiss")
                dismissAllowingStateLoss()
            }

            llCopy.setDebouncedClickListener {
                sendResult("copy")
                dismissAllowingStateLoss()
            }

            // Sends "block" whether the row reads block or unblock, so the listener must check the
            // current state itself.
            llBlockUser.setDebouncedClickListener {
                sendResult("block")
                dismissAllowingStateLoss()
            }

            llReportUser.setDebouncedClickListener {
                sendResult("report_user")
                dismissAllowingStateLoss()
            }

            llReport.setDebouncedClickListener {
                sendResult("report")
                dismissAllowingStateLoss()
            }

        }
    }

    /**
     * The bundle carries both the action and from_comment, so one listener can serve several
     * callers. It reaches only a listener registered on the parent fragment manager under the
     * request key.
     */
    fun sendResult(action: String) {
        parentFragmentManager.setFragmentResult(
            REQUEST_KEY_COMMENT_MENU_DIALOG, bundleOf(
                "action" to action,
                "from_comment" to fromComment
            )
        )
    }

    companion object {

        private const val REQUEST_KEY_COMMENT_MENU_DIALOG = "comment_menu_dialog"
    }

}
