/*
 * Holds one hourly forecast point; body fields stay out of equals and copy.
 */
package app.ui.clicks

data class HourWeatherPoint(
    val time: String,
    val weatherRes: Int,
    val temperature: Int
) {
    var tempValue = 0f
    var tempValueAlt = 0f
}
