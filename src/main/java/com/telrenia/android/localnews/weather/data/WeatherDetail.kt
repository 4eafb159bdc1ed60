/*
 * Weather detail: current conditions plus hourly and daily lists, with JSON names mapped by Gson
 * annotations.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherDetail(
    @SerializedName("location_version")
    val version: Int = 0,
    @SerializedName("location_id")
    val id: Int = 1,
    val timezone: Int = 0,

    val current: WeatherInfo?,
    @SerializedName("hours_list")
    val todayList: List<WeatherInfo>?,
    @SerializedName("days_list")
    val nextList: List<WeatherInfo>?,

) {
    /**
     * In milliseconds; if left at 0, isExpired returns true.
     */
    var updateTime: Long = 0
    var cacheKey: String = ""

    /**
     * A null part, whether current or either list, also counts as expired.
     */
    fun isExpired(): Boolean {
        // cached data is considered stale after one hour
        return current == null || todayList == null || nextList == null || System.currentTimeMillis() - updateTime > 3600000L
    }
}
