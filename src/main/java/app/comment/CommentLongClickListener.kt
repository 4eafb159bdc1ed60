/*
 * Forwards a long press on a top-level comment to the holder's callback as a comment-menu event,
 * and returns true to consume the press.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.loadmore.ClickEventType

class CommentLongClickListener(private val holder: CommentViewHolder, private val comment: Comment) :
    View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        holder.onClickLister(v, comment, ClickEventType.CLICK_COMMENT_MENU)
        return true
    }
}
