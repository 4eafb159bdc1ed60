package com.telrenia.android.localnews.core.eventbus

/**
 * replyId is 0 when the like is on a top-level comment.
 */
class CommentLikeChangeEvent(
    val newsId: Long,
    val commentId: Long,
    val replyId: Long,
    val isLike: Boolean,
)
