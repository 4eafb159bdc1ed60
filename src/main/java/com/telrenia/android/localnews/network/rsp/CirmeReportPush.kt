package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * 犯罪同城push
 */
data class CirmeReportPush(
    @b_2("country") val country: String = "",
    @b_2("admin_name") val adminName: String = "",
    @b_2("admin_code") val adminCode: String = "",
    @b_2("city_name") val cityName: String = "",
    @b_2("postal_code") val postalCode: String = "",
    @b_2("count1") val count1: Int = 0,
    @b_2("count2") val count2: Int = 0,
    @b_2("list") val list: List<SafetyCityReport> = listOf()
) {
    /**
     * 1 when a city name is present, otherwise 2; the empty default for cityName also yields 2.
     */
    val forCity: Int
        get() {
            return if (cityName.isEmpty()) 2 else 1
        }
}
