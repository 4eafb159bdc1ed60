/*
 * Gson-mapped safety event for one category at a point; the JSON key "lon" fills lng, and count is
 * kept as a string.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class SubSafetyEvent(
    @SerializedName("category")
    val category: String,
    @SerializedName("count")
    val count: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lng: Double,
    @SerializedName("level")
    val level: Int,
)
