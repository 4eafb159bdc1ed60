package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.FcmPush
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The block that shows a comment push once its image is loaded: text is the notification text,
 * bitmap the image (or null). Run with runBlocking, as a suspend CoroutineScope block.
 */
class ShowCommentPushContinuation(
    private val push: FcmPush,
    private val task: PushNotifyTask,
    private val text: String,
    private val bitmap: Bitmap?,
    completion: Continuation<Any?>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend {
            push.content = text
            task.showBitmapNotification(push, bitmap)
        }.startCoroutineUninterceptedOrReturn(continuation)
}
