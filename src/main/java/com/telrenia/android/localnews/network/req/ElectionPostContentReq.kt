/*
 * Carries an election post's text with place names, city id, support_part, coordinates and client
 * id, and Gson writes each field under its snake_case key. Every field is a non-null String,
 * including lat and lon.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class ElectionPostContentReq(
    @SerializedName("content")
    val content: String,
    @SerializedName("admin_city_name")
    val adminCityName: String,
    @SerializedName("city_name")
    val cityName: String,
    @SerializedName("city_id")
    val cityId: String,
    @SerializedName("support_part")
    val supportPart: String,
    @SerializedName("lat")
    val lat: String,
    @SerializedName("lon")
    val lon: String,
    @SerializedName("client_id")
    val clientId: String
)
