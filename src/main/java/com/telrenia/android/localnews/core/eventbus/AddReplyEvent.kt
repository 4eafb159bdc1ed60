/*
 * Holds a new ReplyComment, and constructing it launches IncrementCountAndToastContinuation with
 * the same TaskId.COMMENT as AddCommentEvent on AppScopes.defaultScope, so every instance starts
 * that coroutine even if never posted.
 */
package com.telrenia.android.localnews.core.eventbus

import app.coroutine.CoroutineLauncher
import app.util5.AppScopes
import com.telrenia.android.localnews.network.rsp.comment.ReplyComment
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.IncrementCountAndToastContinuation

class AddReplyEvent(val replyInfo: ReplyComment) {
    init {
        CoroutineLauncher.launch(
            AppScopes.defaultScope,
            null,
            null,
            IncrementCountAndToastContinuation(TaskId.COMMENT, null),
            3
        )
    }
}
