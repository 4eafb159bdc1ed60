/*
 * Response wrapper around one WeatherDetail, which may be null.
 */
package com.telrenia.android.localnews.weather.data

data class WeatherDetailRsp(
    val detail: WeatherDetail?
)
