/*
 * Gives CommentItemView the like state of a ReplyComment and, on a like click, toggles it in a
 * background coroutine.
 */
package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import app.comment2.CommentLikeHelper
import app.comment2.UpdateReplyLikeStatusCoroutine
import app.util5.AppScopes
import app.widget2.CommentItemView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReplyLikeView : CommentItemView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    var step = 0
    var comment: ReplyComment? = null

    /**
     * With no comment set, this reports not liked, and getLikeCount reports zero.
     */
    override fun isLiked(): Boolean {
        return comment?.isLike() ?: false
    }

    override fun getLikeCount(): Int {
        return comment?.likeCount ?: 0
    }

    override fun onLikeClicked() {
        val inst = this.comment ?: return
        // step and comment are captured before launch, so later changes to these fields do not
        // affect the running update. liked is the opposite of the current state.
        val position = step
        val liked = !inst.isLike()
        // Update the like state of the reply in the background
        CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
            UpdateReplyLikeStatusCoroutine(position, inst, liked).run()
        }
    }
}
