/*
 * Keeps the locals of PushNotifyTask.pushCrimeMapReport across its suspension points so the method
 * can continue later. On resume, invokeSuspend stores the delivered value in state, ORs the sign
 * bit into state2 so its lower bits are kept, and calls pushCrimeMapReport again with null and
 * this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.push2

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.FcmPushActionData
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref.ObjectRef

internal class CrimeMapReportPushContinuation(
    val task: PushNotifyTask,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var pushTask: PushNotifyTask? = null
    var push: FcmPush? = null
    var actionData: FcmPushActionData? = null
    var ref: ObjectRef<Any?>? = null
    var ref2: ObjectRef<Any?>? = null
    var index: Int = 0
    var result: Any? = null
    var payload: Any? = null
    var state: Any? = null
    var state2: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.state = result.value
        this.state2 = this.state2 or (Int.MIN_VALUE)
        return task.pushCrimeMapReport(null, this)
    }
}
