/*
 * Holds a new Comment, and constructing it launches IncrementCountAndToastContinuation for
 * TaskId.COMMENT on AppScopes.defaultScope, so every instance starts that coroutine whether or not
 * it is ever posted.
 */
package com.telrenia.android.localnews.core.eventbus

import app.coroutine.CoroutineLauncher
import app.util5.AppScopes
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.IncrementCountAndToastContinuation

class AddCommentEvent(val commentInfo: Comment) {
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
