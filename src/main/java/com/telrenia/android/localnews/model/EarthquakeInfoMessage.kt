/*
 * Carries one earthquake report read by Gson, with every value, numbers included, kept as a
 * string.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a no-argument constructor exists and JSON keys that are absent
 * keep their defaults.
 */
data class EarthquakeInfoMessage(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("time")
    var time: String = "",
    @SerializedName("place")
    var place: String = "",
    @SerializedName("level")
    var level: String = "",
    @SerializedName("magnitude")
    var magnitude: String = "",
    @SerializedName("depth")
    var depth: String = "",
    @SerializedName("lat")
    var lat: String = "",
    @SerializedName("lon")
    var lon: String = ""
)
