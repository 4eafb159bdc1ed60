/*
 * Routes click events from comment list rows to the matching screen, reply box or dialog, and is
 * used as a function value of type (View, Any, ClickEventType) -> Unit. Each branch checks whether
 * the clicked item is a Comment or a ReplyComment and ignores any other item type. Event types not
 * listed fall through to an empty branch. It reads the hosting CommentListFragment's replyHelper,
 * news and child fragment manager, and it sets selectedComment or selectedReply before showing the
 * menu dialog.
 */
package app.comment2

import android.content.Context
import android.view.View
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.ui.comment.CommentListFragment
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.CommentMenuDialog
import com.telrenia.android.localnews.ui.dialog.DelCommentDialog
import com.telrenia.android.localnews.ui.user.UserHomePageActivity
import android.os.Bundle

class CommentItemActionListener(val fragment: CommentListFragment, val news: News) :
    (View, Any, ClickEventType) -> Unit {

    override fun invoke(v: View, item: Any, action: ClickEventType) {
        val fragment = fragment
        val news = news
        when (action) {
            // Both item types open the author's home page with the same four arguments: the user
            // name, the user id and the fragment's page name.
            ClickEventType.CLICK_COMMENT_USER_CENTER -> {
                if (item is Comment) {
                    UserHomePageActivity.start(
                        fragment.requireActivity(),
                        item.userName,
                        item.userId,
                        fragment.getCommentPageName()
                    )
                } else if (item is ReplyComment) {
                    UserHomePageActivity.start(
                        fragment.requireActivity(), item.userName,
                        item.userId, fragment.getCommentPageName()
                    )
                }
            }

            // Replying to a top-level comment passes the comment's own id as the target; if the
            // fragment has no replyHelper, the click does nothing.
            ClickEventType.CLICK_COMMENT -> {
                if (item is Comment) {
                    fragment.replyHelper?.show(
                        news,
                        item.id,
                        item.content,
                        item.userName,
                        item.userId
                    )
                }
            }

            // For a reply, the target is the parent comment (item.commentId), and the reply's own
            // id goes in as a sixth argument, so the reply box receives both ids.
            ClickEventType.CLICK_COMMENT_REPLY -> {
                if (item is ReplyComment) {
                    fragment.replyHelper?.show(
                        news,
                        item.commentId,
                        item.content,
                        item.userName,
                        item.userId,
                        item.id
                    )
                }
            }

            ClickEventType.CHECK_ALL_REPLY -> {
                if (item is Comment) {
                    // Reads news from the fragment, not from this class's news property; when
                    // fragment.news is null, no screen opens.
                    fragment.news?.let { news ->
                        val context: Context = fragment.requireActivity()
                        context.startActivity(
                            RepliesListActivity.createIntent(
                                context,
                                news.objType,
                                news.newsId,
                                item.id,
                                0
                            )
                        )
                    }
                }
            }

            ClickEventType.CLICK_COMMENT_MENU -> {
                if (item is Comment) {
                    // Own comments (isSelf == 1) get the delete dialog, keyed by the comment id
                    // alone; other users' comments get the menu dialog.
                    if (item.isSelf == 1) {
                        fragment.news?.let {
                            DelCommentDialog(it, item.id, content = item.content).showDialog(
                                fragment.childFragmentManager
                            )
                        }
                    } else {
                        // The menu dialog's arguments hold only the user id, the user name and the
                        // from_comment flag, so the comment itself is stored on the fragment
                        // before the dialog is shown.
                        fragment.selectedComment = item
                        val dialog = CommentMenuDialog()
                        val bundle = Bundle()
                        bundle.putLong("user_id", item.userId)
                        bundle.putString("user_name", item.userName)
                        bundle.putBoolean("from_comment", false)
                        dialog.arguments = bundle
                        dialog.showDialog(fragment.childFragmentManager)
                    }
                } else if (item is ReplyComment) {
                    if (item.isSelf == 1) {
                        fragment.news?.let {
                            // For an own reply, the delete dialog gets the parent comment id
                            // followed by the reply id.
                            DelCommentDialog(
                                it,
                                item.commentId,
                                item.id,
                                item.content
                            ).showDialog(
                                fragment.childFragmentManager
                            )
                        }
                    } else {
                        // Same as the comment branch, except the reply goes into selectedReply and
                        // from_comment is set to true.
                        fragment.selectedReply = item
                        val dialog = CommentMenuDialog()
                        val bundle = Bundle()
                        bundle.putLong("user_id", item.userId)
                        bundle.putString("user_name", item.userName)
                        bundle.putBoolean("from_comment", true)
                        dialog.arguments = bundle
                        dialog.showDialog(fragment.childFragmentManager)
                    }
                }
            }

           else -> {}
        }
    }
}
