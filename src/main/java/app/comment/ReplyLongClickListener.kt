/*
 * Sends a long press on a reply to the holder's callback as a comment-menu event, and consumes the
 * press by returning true.
 */
package app.comment

import android.view.View
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.loadmore.ClickEventType

class ReplyLongClickListener(
    private val reply: ReplyComment,
    private val holder: ReplyViewHolder
) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        holder.onClickLister(v, reply, ClickEventType.CLICK_COMMENT_MENU)
        return true
    }
}
