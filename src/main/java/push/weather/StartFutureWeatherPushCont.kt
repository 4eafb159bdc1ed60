/*
 * Saves the locals of buildWeatherNotification across suspensions, such as city name, index and
 * serialized data. On resume it stores the result, flags label and calls the owner again with this
 * continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package push.weather

import java.io.Serializable
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StartFutureWeatherPushCont(
    private val owner: WeatherPushTask,
    completion: Continuation<Any?>,
) : ContinuationImpl(completion) {
    var state: Any? = null
    var pushState: Any? = null
    var weatherState: Any? = null
    var cityState: Any? = null
    var dataState: Any? = null
    var serializedData: Serializable? = null
    var cityName: String? = null
    var index: Int = 0
    var cityIndex: String? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.resultValue = result
        this.label = this.label or Int.MIN_VALUE
        // Both value arguments are null, so on resume the owner must take every value it needs
        // from this object's fields.
        return (owner::buildWeatherNotification as (Any?, Any?, Continuation<Any?>) -> Any?)(null, null, this)
    }

    internal var resultValue: Any? = null
}
