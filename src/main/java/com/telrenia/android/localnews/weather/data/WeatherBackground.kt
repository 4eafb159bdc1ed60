/*
 * A Gson-parsed background entry holding its weather codes, candidate image URLs and an Int night
 * flag.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherBackground(
    val id: Int,
    @SerializedName("weather_code_list")
    val weatherCodeList: List<String>?,
    @SerializedName("url_list")
    val urlList: ArrayList<String>?,
    @SerializedName("is_night")
    val isNight: Int
) {
    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it.
     */
    var randomIndex = 0
}
