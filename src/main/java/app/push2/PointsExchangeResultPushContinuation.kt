/*
 * Holds a push, a notification and a config for PushNotifyTask.pointsExchangeResultPush across
 * suspension. On resume, invokeSuspend stores the delivered value in result, sets the sign bit of
 * label while keeping its lower bits, and re-enters the method with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.push2

import android.app.Notification
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class PointsExchangeResultPushContinuation(
    val task: PushNotifyTask,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var push: FcmPush? = null
    var notification: Notification? = null
    var config: PushConfig? = null
    var result: Any? = null
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.label = this.label or (Int.MIN_VALUE)
        return task.pointsExchangeResultPush(null, this)
    }
}
