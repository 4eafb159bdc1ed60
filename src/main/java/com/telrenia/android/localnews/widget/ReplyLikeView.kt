package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.comment2.CommentLikeHelper
import app.comment2.UpdateReplyLikeStatusCoroutine
import app.util5.AppScopes
import app.widget2.CommentItemView

class ReplyLikeView : CommentItemView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Passed as the position to the like update. The caller sets it before a click.
     */
    var step = 0
    var comment: ReplyComment? = null

    /**
     * With no comment bound, this reports not liked and a count of 0.
     */
    override fun isLiked(): Boolean {
        return comment?.isLike ?: false
    }

    override fun getLikeCount(): Int {
        return comment?.likeCount ?: 0
    }

    override fun onLikeClicked() {
        // A click with no comment bound does nothing.
        val inst = this.comment ?: return
        val helper = CommentLikeHelper.instance
        val position = step
        // The requested state is the inverse of isLike, read before the background update starts.
        val liked = !inst.isLike
        val dispatcher = xn.z0_2.b
        // Update the like state of the reply in the background
        xn.i.c(
            android.support.v4.media.a.g(dispatcher, dispatcher, AppScopes.handler),
            null,
            null,
            UpdateReplyLikeStatusCoroutine(position, inst, null, liked),
            3
        )
    }
}
