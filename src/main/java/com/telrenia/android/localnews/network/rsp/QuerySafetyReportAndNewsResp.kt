/*
 * Models the safety report response with city and location fields, two counts, a list of city
 * reports and a list of category news.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use
 * to keep defaults for missing keys; only categoryNewsList is var.
 */
data class QuerySafetyReportAndNewsResp(
    @SerializedName("count1")
    val count1: Int = 0,
    @SerializedName("count2")
    val count2: Int = 0,
    @SerializedName("country")
    val country: String = "",
    @SerializedName("admin_name")
    val adminName: String = "",
    @SerializedName("city_id")
    val cityId: String = "",
    @SerializedName("city_name")
    val cityName: String = "",
    @SerializedName("for_city")
    val forCity: Int = 1,
    @SerializedName("postal_code")
    val postalCode: String = "",
    @SerializedName("list")
    val list: List<SafetyCityReport> = emptyList(),
    @SerializedName("category_news_list")
    var categoryNewsList: List<SafetyCategoryNews> = emptyList()
)
