package com.telrenia.android.localnews.ui.comment

import android.app.Activity
import android.content.Intent
import app.util.GsonProvider
import com.telrenia.android.localnews.model.News

/**
 * Opens the comment input screen (NewsCommentActivity) for a news item, either for a new comment
 * or as a reply to a comment or to one of its replies.
 */
class ReplyHelper(private val activity: Activity) {

    /**
     * A commentId of -1 writes a new top-level comment. replyId is set only when answering a reply.
     * delayMillis is how long the input screen waits before it raises the keyboard.
     */
    fun show(
        news: News,
        commentId: Long = -1L,
        content: String? = null,
        userName: String? = null,
        userId: Long = 0L,
        replyId: Long = 0L,
        delayMillis: Long = 200L
    ) {
        val intent = Intent(activity, NewsCommentActivity::class.java)
            .putExtra(NewsCommentActivity.EX_NEWS_JSON, GsonProvider.getGson().toJson(news))
            .putExtra(NewsCommentActivity.EX_KEY_COMMENT_ID, commentId)
            .putExtra(NewsCommentActivity.EX_KEY_REPLY_ID, replyId)
            .putExtra(NewsCommentActivity.EX_KEY_REPLY_CONTENT, content.orEmpty())
            .putExtra(NewsCommentActivity.EX_KEY_REPLY_NAME, userName.orEmpty())
            .putExtra(NewsCommentActivity.EX_KEY_REPLY_USER_ID, userId)
            .putExtra(NewsCommentActivity.EX_KEY_DELAY_MILLIS, delayMillis)
        activity.startActivity(intent)
    }
}
