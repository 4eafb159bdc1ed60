/*
 * Handles clicks on post items and reply comments, choosing the behaviour by itemType. For
 * itemType 0 the News is first overwritten with fields from its real post content, marked read,
 * refreshed on its NorPostItemHolder and then passed to that holder's click listener. Any other
 * itemType treats item as a ReplyComment and, only when its referred user is blocked and isSelf is
 * false, shows a tip popup anchored below the reply text. Every call returns Unit.
 */
package news.holder

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.comment.BlockCommentClickAction
import app.comment.ReplyViewHolder
import app.loadmore.ClickEventType
import app.popup.BlackContentTipPop
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PostContentImage
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

/**
 * Click callback for post items (itemType 0) and reply comments (any other itemType).
 */
class ReplyClickAction(
    val itemType: Int,
    val isSelf: Boolean,
    val item: Any,
    val holder: RecyclerView.ViewHolder,
) : (Any?) -> Any? {

    /**
     * For itemType 0, p1 must be the clicked View; the reply branch passes it on to the pending
     * block action.
     */
    override fun invoke(p1: Any?): Any? {
        when (itemType) {
            0 -> {
                if (isSelf) UpEventUtils.instance.logSimpleEvent("Sum_PostSuccess_Click")
                val news = item as News
                // When getRealPostContent returns null, the news keeps its existing fields and is
                // only marked read before opening.
                news.getRealPostContent()?.apply {
                    news.title = getShowTitle()
                    news.newsId = newsId
                    news.objType = ObjTypeEnum.Post.type
                    news.copyrighted = 1
                    news.linkUrl = ""
                    // The thumbnail of the first image is used, falling back to "" when the image
                    // list is null or empty or the thumbUrl is null.
                    news.imgUrl = (imgList?.getOrNull(0) as PostContentImage?)?.thumbUrl ?: ""
                    news.mediaName = author
                    news.mediaIconUrl = headUrl
                    news.publishTime = publishTime
                }
                news.isRead = 1
                (holder as NorPostItemHolder).apply {
                    bindReadState(news)
                    updateBindingPosition()
                }.run {
                    onClickLister.invoke(p1 as View, news, ClickEventType.CLICK_NEW)
                }
            }
            else -> {
                // Comments from unblocked users, and the user's own comments, do nothing in this
                // branch.
                if (BlockUserHelper.isUserBlocked((item as ReplyComment).referUserId) && !isSelf) {
                    (holder as ReplyViewHolder).binding.tvContent.context.let { it as? FragmentActivity }?.apply {
                        BlackContentTipPop(this)
                            .apply {
                                // The block action stored on the popup keeps the holder, the
                                // clicked view and the comment for the popup to act on.
                                pendingTask = BlockCommentClickAction(holder as ReplyViewHolder,
                                    p1 as View, item as ReplyComment)
                            }
                            .showAsDropDown((holder as ReplyViewHolder).binding.tvContent)
                    }
                }
            }
        }
        // The return value carries no result; every branch returns Unit.
        return Unit
    }
}
