/*
 * Closed set of comment-list rows: a top-level comment, a reply, a more-hint holding its comment,
 * and a text-only no-more hint, so when-expressions can be exhaustive.
 */
package com.telrenia.android.localnews.model

import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment

sealed class CommentModel {
    data class CommentMoreHint(
        val comment: Comment
    ) : CommentModel()

    data class CommentMain(
        val comment: Comment
    ) : CommentModel()

    data class CommentNoMoreHint(
        val hint: String
    ) : CommentModel()

    data class CommentSecondary(
        val comment: ReplyComment
    ) : CommentModel()
}
