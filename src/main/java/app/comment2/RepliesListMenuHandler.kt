/*
 * Reacts to reply additions and menu clicks on the replies list. An added reply is wrapped as a
 * secondary comment model and inserted into the adapter's data. A menu click opens a delete dialog
 * for the user's own main comment, and otherwise opens a general comment menu carrying the
 * author's id and name.
 */
package app.comment2

import android.os.Bundle
import com.telrenia.android.localnews.core.eventbus.AddReplyEvent
import com.telrenia.android.localnews.model.CommentModel
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog

/**
 * Replies list handler for menu clicks and replies updates, chosen by [index]:
 * 0 inserts an added reply, any other value handles a click on the menu.
 */
class RepliesListMenuHandler(
    private val activity: RepliesListActivity,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                val event = value as AddReplyEvent
                activity.adapter.run {
                    CommentModel.CommentSecondary(event.replyInfo).let {
                        // Index 1 leaves the entry at position 0 in place, and it requires
                        // originData to hold at least one item already.
                        originData.add(1, it)
                        // The whole list is rebound rather than a single insertion being notified.
                        notifyDataSetChanged()
                    }
                }
            }

            else -> {
                // isSelf equal to 1 picks the delete path; a null main comment falls through to
                // the menu branch.
                val sub = activity.mainComment?.isSelf == 1
                if (sub) {
                    // Without loaded news no delete dialog appears.
                    activity.news?.let {
                        DelCommentDialog(
                            it,
                            activity.commentId,
                            content = activity.mainComment?.content ?: ""
                        ).showDialog(activity.supportFragmentManager)
                    }
                } else {
                    activity.supportFragmentManager.let {
                        CommentMenuDialog().apply {
                            arguments = Bundle().apply {
                                // Missing author data is sent as user id 0 and an empty name.
                                putLong("user_id", this@RepliesListMenuHandler.activity.mainComment?.userId ?: 0L)
                                putString("user_name", this@RepliesListMenuHandler.activity.mainComment?.userName ?: "")
                                putBoolean("from_comment", false)
                            }
                        }.showDialog(it)
                    }
                }
            }
        }
    }
}
