/*
 * Keeps the resumed value, a RemoteViews, weather info and two day counters, then calls
 * setDayWeatherView with nulls, false and zeros plus itself as the last argument.
 */
package app.widget

import android.widget.RemoteViews
import com.telrenia.android.localnews.meltevan.NewsMelteVanHelper
import com.telrenia.android.localnews.weather.data.WeatherInfo

class DayWeatherViewContinuation(
    private val helper: NewsMelteVanHelper,
) {
    var result: Any? = null
    var label: Int = 0
    var views: RemoteViews? = null
    var weatherInfo: WeatherInfo? = null
    var dayIndex: Int = 0
    var dayCount: Int = 0
    fun invokeSuspend(
        result: Any?
    ): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return helper.setDayWeatherView(null, null, 0, false, null, 0, 0, 0, 0, 0, 0, 0, this)
    }
}
