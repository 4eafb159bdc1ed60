package com.telrenia.android.localnews.ui.comment

import com.telrenia.android.localnews.core.eventbus.HiddenCommentEvent
import com.telrenia.android.localnews.model.CommentModel

/**
 * Applies a hidden comment to the replies screen: a hidden reply leaves the list, and hiding the
 * comment the screen is about closes it. Events for other news items are ignored.
 */
class HiddenCommentHandler(private val activity: RepliesListActivity, private val event: HiddenCommentEvent) {
    operator fun invoke() {
        if (event.newsId != activity.newsId || event.commentId != activity.commentId) return
        if (event.replyId == 0L) {
            activity.finish()
            return
        }
        val adapter = activity.adapter
        adapter.setData(adapter.originData.filterNot {
            it is CommentModel.CommentSecondary && it.comment.id == event.replyId
        })
    }
}
