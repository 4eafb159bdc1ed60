/*
 * When resumed, invokeSuspend stores the incoming result in resultValue, sets label's sign bit and
 * calls showHourlyForecastPush again with this object as its continuation. All three value
 * arguments are null, so the saved fields must carry that function's state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package push.weather

import com.telrenia.android.localnews.model.FcmPushActionData
import com.telrenia.android.localnews.model.PushConfig
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

/**
 * Holds showHourlyForecastPush locals across suspensions, including the push config, the action
 * data and two Ref references.
 */
internal class StartTodayWeatherPushCont(
    private val owner: WeatherPushTask,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var state: Any? = null
    var pushState: Any? = null
    var weatherState: Any? = null
    var index: Int = 0
    var config: PushConfig? = null
    var actionData: FcmPushActionData? = null
    /**
     * Ref.ObjectRef lets the owner reassign the boxed day value, and the change stays visible
     * after the function resumes.
     */
    var dayRef: Ref.ObjectRef<Any?>? = null
    var timeRef: Ref.ObjectRef<Any?>? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        this.label = this.label or Int.MIN_VALUE
        // Nulls are passed for the three value parameters, so showHourlyForecastPush must read its
        // values from this object's fields.
        return (owner::showHourlyForecastPush as (Any?, Any?, Any?, Continuation<Any?>) -> Any?)(null, null, null, this)
    }

    internal var resultValue: Any? = null
}
