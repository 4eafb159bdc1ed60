/*
 * Carries a named place and its latitude and longitude as one immutable request value.
 */
package com.telrenia.android.localnews.network.req.weather

data class WeatherDetailReq(
    val name: String,
    val lat: Double,
    val lon: Double
)
