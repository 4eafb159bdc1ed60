/*
 * Keeps handlePush's locals (presenter, push, tag) alive across a suspension. On resume it records
 * the result, flags label and re-enters owner.handlePush with the saved push and itself as
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package push.weather

import com.telrenia.android.localnews.model.FcmPush
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FutureWeatherPushCont(
    private val owner: WeatherPushTask,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var presenter: WeatherPushTask? = null
    var push: FcmPush? = null
    var tag: String? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this frame as being resumed, while the lower bits keep the
        // step to continue from.
        this.label = this.label or Int.MIN_VALUE
        return (owner::handlePush as (FcmPush?, Continuation<Any?>) -> Any?)(push, this)
    }
}
