package com.telrenia.android.localnews.core.eventbus

/**
 * Carries the new comment count of one news item.
 */
class CommentListActivityUpdateCommentCountEvent(val newsId: Long, val commentCount: Int)
