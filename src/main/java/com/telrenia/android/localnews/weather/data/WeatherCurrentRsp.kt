/*
 * Holds the current weather, which may be null, with an integer timezone.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherCurrentRsp(
    val current: WeatherInfo?,
    val timezone: Int

)
