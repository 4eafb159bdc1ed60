package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

data class PushEarthquakeMessage(

    @field:b_2("id")
    val id: String = "",

    @field:b_2("place")
    val place: String = "",

    @field:b_2("magnitude")
    val magnitude: String = "",

    @field:b_2("level")
    val level: String = "",

    @field:b_2("depth")
    val depth: String = "",

    @field:b_2("lat")
    val lat: String = "",

    @field:b_2("lon")
    val lon: String = "",

    @field:b_2("time")
    val time: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy starts
     * with it empty.
     */
    var mixType: String = ""
}
