/*
 * Keeps handleWeatherPush's push, tag and presenter between suspensions. Resuming stores the
 * result, sets label's sign bit and calls owner.handleWeatherPush again with the saved push.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package push.weather

import com.telrenia.android.localnews.model.FcmPush
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartTodayWeatherFcmPushCont(
    private val owner: WeatherPushTask,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var presenter: WeatherPushTask? = null
    var push: FcmPush? = null
    var tag: Any? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The high bit set here tells the owner this is a resumption, and the remaining bits hold
        // the step.
        this.label = this.label or Int.MIN_VALUE
        return (owner::handleWeatherPush as (FcmPush?, Continuation<Any?>) -> Any?)(push, this)
    }
}
