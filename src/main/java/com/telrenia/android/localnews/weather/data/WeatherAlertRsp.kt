/*
 * Gson response pairing a location id and version with its alert list, which may be null.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherAlertRsp(
    @SerializedName("location_version")
    val version: Int = 0,
    @SerializedName("location_id")
    val id: Int = 1,
    @SerializedName("alerts")
    val alerts: List<WeatherAlert>?
)
