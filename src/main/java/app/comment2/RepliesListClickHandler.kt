/*
 * Casts the callback value according to index. Shown replies go to showReplies inside a coroutine,
 * and a like click flips the main comment's like state.
 */
package app.comment2

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.network.rsp.comment.ReplyList
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import kotlinx.coroutines.launch

/**
 * Replies list handler chosen by [index]: 0 shows a loaded reply list,
 * any other value handles a click on the like button of the main comment.
 */
class RepliesListClickHandler(
    private val activity: RepliesListActivity,
    private val index: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            0 -> {
                // A null value is allowed and passed on to showReplies unchanged.
                val list = value as ReplyList?
                activity.binding.swipeRefresh.isRefreshing = false
                activity.lifecycleScope.launch {
                    activity.showReplies(list)
                }
            }

            else -> {
                activity.mainComment?.let {
                    // The animation and the header lock run only when liking; unliking just
                    // updates the status.
                    if (!it.isLike()) {
                        activity.binding.animLike.isVisible = true
                        activity.binding.animLike.playAnimation()
                        activity.binding.headerLayout.isEnabled = false
                    }
                    // This passes the opposite of the current state, so repeated clicks toggle the
                    // like; with mainComment null nothing happens.
                    CommentLikeHelper.updateCommentLikeStatus(
                        activity.newsObjType,
                        it,
                        !it.isLike()
                    )
                }
            }
        }
    }
}
