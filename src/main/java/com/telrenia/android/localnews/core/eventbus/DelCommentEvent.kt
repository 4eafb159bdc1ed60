package com.telrenia.android.localnews.core.eventbus

/**
 * replyId is 0 when a top-level comment was deleted.
 */
class DelCommentEvent(
    val newsId: Long,
    val commentId: Long,
    val replyId: Long = 0,
)
