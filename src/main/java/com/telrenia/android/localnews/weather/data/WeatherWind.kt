/*
 * Formats wind speed, stored in meters per second, and wind direction in degrees as display text.
 * getWindDes and getWindDegDesc use the same eight compass sectors. getSpeedDes supplies the speed
 * text both alone, through getWindSpeed, and after the direction in getWindDes. A null field drops
 * its part from the output.
 */
package com.telrenia.android.localnews.weather.data

import android.content.Context
import com.telrenia.android.localnews.weather.R

data class WeatherWind(
    var speed: Float?, // 风速
    val deg: Float?//风向 度数
) {

    /**
     * The direction part is built only when deg is present. Otherwise windDeg stays empty and only
     * the speed text is returned, which may itself be empty.
     */
    fun getWindDes(context: Context, isUS: Boolean): String {
        var windDeg = ""
        var windDirection = ""
        deg?.let {
            windDeg = "${it.toInt()}°"
            windDirection = when {
                (it < 22.5 && it > 337.5) -> {
                    context.getString(R.string.Weather_N)
                }

                // Ranges are closed at both ends and when takes the first match, so a boundary
                // such as 67.5 reads as NE, not E.
                it in 22.5.rangeTo(67.5) -> {
                    context.getString(R.string.Weather_NE)
                }

                it in 67.5.rangeTo(112.5) -> {
                    context.getString(R.string.Weather_E)
                }

                it in 112.5.rangeTo(157.5) -> {
                    context.getString(R.string.Weather_SE)
                }

                it in 157.5.rangeTo(202.5) -> {
                    context.getString(R.string.Weather_S)
                }

                it in 202.5.rangeTo(247.5) -> {
                    context.getString(R.string.Weather_SW)
                }

                it in 247.5.rangeTo(292.5) -> {
                    context.getString(R.string.Weather_W)
                }

                it in 292.5.rangeTo(337.5) -> {
                    context.getString(R.string.Weather_NW)
                }

                else -> {
                    // A value such as 350 lands here and reads as north.
                    context.getString(R.string.Weather_N)
                }
            }
        }

        val speedDes = getSpeedDes(isUS)
        // Example: deg 90 and speed 3 with isUS false give the formatted text for "90°" and E,
        // followed by " 3 m/s".
        return if (windDeg.isNotEmpty()) {
            if (speedDes.isEmpty()) {
                context.getString(R.string.Weather_Winds_Degree_Desc, windDeg, windDirection)
            } else {
                "${context.getString(R.string.Weather_Winds_Degree_Desc, windDeg, windDirection)} ${speedDes}"
            }
        } else {
            speedDes
        }
    }

    /**
     * The US branch converts at 2.23694 mph per m/s and truncates, so 5 m/s shows "11 mph".
     * Otherwise 3.9 shows "3 m/s". A null speed gives "".
     */
    private fun getSpeedDes(isUS: Boolean): String {
        speed?.let {
            return if (isUS) {
                return "${(it * 2.23694f).toInt()} mph"
            } else {
                "${it.toInt()} m/s"
            }
        } ?: return ""
    }

    fun getWindSpeed(isUS: Boolean): String {
        return getSpeedDes(isUS)
    }

    /**
     * Returns only the direction label, or "" when deg is null.
     */
    fun getWindDegDesc(context: Context): String {
        deg?.let {
            return when {
                (it < 22.5 && it > 337.5) -> {
                    context.getString(R.string.Weather_N)
                }

                it in 22.5.rangeTo(67.5) -> {
                    context.getString(R.string.Weather_NE)
                }

                it in 67.5.rangeTo(112.5) -> {
                    context.getString(R.string.Weather_E)
                }

                it in 112.5.rangeTo(157.5) -> {
                    context.getString(R.string.Weather_SE)
                }

                it in 157.5.rangeTo(202.5) -> {
                    context.getString(R.string.Weather_S)
                }

                it in 202.5.rangeTo(247.5) -> {
                    context.getString(R.string.Weather_SW)
                }

                it in 247.5.rangeTo(292.5) -> {
                    context.getString(R.string.Weather_W)
                }

                it in 292.5.rangeTo(337.5) -> {
                    context.getString(R.string.Weather_NW)
                }

                else -> {
                    context.getString(R.string.Weather_N)
                }
            }
        } ?: return ""
    }
}
