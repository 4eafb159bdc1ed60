/*
 * Keeps the locals of PushNotifyTask.startFcmWeatherWarningPush across suspension, such as action
 * data, config, source values and a loaded flag. On resume, invokeSuspend stores the delivered
 * value in result, ORs the sign bit into state without clearing the lower bits, and calls
 * startFcmWeatherWarningPush again with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPushActionData
import com.telrenia.android.localnews.model.PushConfig
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref.ObjectRef

internal class WeatherWarningPushContinuation(
    val task: PushNotifyTask,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var ref: ObjectRef<Any?>? = null
    var ref2: ObjectRef<Any?>? = null
    var index: Int = 0
    var result: Any? = null
    var actionData: FcmPushActionData? = null
    var config: PushConfig? = null
    var sourceData: Any? = null
    var sourceUrl: Any? = null
    var loaded: Boolean = false
    var state: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        this.state = this.state or (Int.MIN_VALUE)
        return task.startFcmWeatherWarningPush(null, this)
    }
}
