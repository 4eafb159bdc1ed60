package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Magnitude, depth and coordinates stay strings, empty by default; parse before arithmetic.
 */
data class EarthquakeInfoMessage(
    @b_2("id")
    var id: String = "",
    @b_2("time")
    var time: String = "",
    @b_2("place")
    var place: String = "",
    @b_2("level")
    var level: String = "",
    @b_2("magnitude")
    var magnitude: String = "",
    @b_2("depth")
    var depth: String = "",
    @b_2("lat")
    var lat: String = "",
    @b_2("lon")
    var lon: String = ""
)
