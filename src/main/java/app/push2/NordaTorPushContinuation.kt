/*
 * Resumes PushNotifyTask.startFcmNordaTorPush after it suspends. invokeSuspend saves the delivered
 * value in savedResult, marks the state, and calls the method again with null and this object, so
 * the fields below are what the method finds when it continues.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.FcmPushActionData
import com.telrenia.android.localnews.model.PushConfig
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Holds the state startFcmNordaTorPush needs across suspension points, including the step
 * index and the action data, so it can continue later.
 */
internal class NordaTorPushContinuation(
    val task: PushNotifyTask,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var pushTask: PushNotifyTask? = null
    var push: FcmPush? = null
    var config: PushConfig? = null
    var index: Int = 0
    var result: Any? = null
    var actionData: FcmPushActionData? = null
    var ref: ObjectRef<Any?>? = null
    var savedResult: Any? = null
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result.value
        // OR rather than assignment keeps the step number held in the lower bits while setting the
        // sign bit.
        this.state = this.state or (Int.MIN_VALUE)
        return task.startFcmNordaTorPush(null, this)
    }
}
