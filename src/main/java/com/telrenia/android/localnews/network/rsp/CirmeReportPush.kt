/*
 * Gson-mapped crime report push for one place, holding location fields, two counts and a list of
 * SafetyCityReport entries. Every field has a default, and forCity is derived from whether a city
 * name came with it.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * 犯罪同城push
 */
data class CirmeReportPush(
    @SerializedName("country") val country: String = "",
    @SerializedName("admin_name") val adminName: String = "",
    @SerializedName("admin_code") val adminCode: String = "",
    @SerializedName("city_name") val cityName: String = "",
    @SerializedName("postal_code") val postalCode: String = "",
    @SerializedName("count1") val count1: Int = 0,
    @SerializedName("count2") val count2: Int = 0,
    @SerializedName("list") val list: List<SafetyCityReport> = listOf()
) {
    val forCity: Int
        get() {
            // Returns 1 when cityName is non-empty and 2 when it is empty; for example, a payload
            // without city_name keeps the default "" and yields 2.
            return if (cityName.isEmpty()) 2 else 1
        }
}
