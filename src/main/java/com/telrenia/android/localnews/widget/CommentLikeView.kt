/*
 * Binds a Comment to CommentItemView's like controls. Like state and count come from the comment
 * and default to false and 0 when none is set. A click passes the toggled state and the position
 * to CommentLikeHelper.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import app.widget2.CommentItemView
import com.telrenia.android.localnews.network.rsp.comment.Comment
import app.comment2.CommentLikeHelper

class CommentLikeView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?) : CommentItemView(context, attributeSet, 0) {

    var position: Int = 0
    var comment: Comment? = null

    override fun isLiked(): Boolean {
        return comment?.isLike() ?: false
    }

    override fun onLikeClicked() {
        val current = comment ?: return
        CommentLikeHelper.updateCommentLikeStatus(position, current, !current.isLike())
    }

    override fun getLikeCount(): Int {
        return comment?.likeCount ?: 0
    }
}
