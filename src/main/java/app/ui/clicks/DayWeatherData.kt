/*
 * Holds one day's forecast and formats its temperature bounds as text, converting them when the
 * unit flag is nonzero.
 */
package app.ui.clicks

import com.telrenia.android.localnews.weather.data.WeatherConst
import math.RoundingUtils

data class DayWeatherData(
    val time: String,
    val weatherRes: Int,
    val minTemperature: Int,
    val maxTemperature: Int
) {

    val maxTemperatureText: String
        get() = if (WeatherConst.weatherUnitF == 0) {
            "$maxTemperature°"
        } else {
            // The code multiplies before dividing by 9.0, so nothing truncates: 77 gives 45 * 5 =
            // 225, then 25.0 before rounding.
            val tem = (maxTemperature - 32) * 5 / 9.0
            "${RoundingUtils.round(tem)}°"
        }

    val minTemperatureText: String
        get() = if (WeatherConst.weatherUnitF == 0) {
            "$minTemperature°"
        } else {
            val tem = (minTemperature - 32) * 5 / 9.0
            "${RoundingUtils.round(tem)}°"
        }
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var maxTempValue = 0.0
    var minTempValue = 0.0
}
