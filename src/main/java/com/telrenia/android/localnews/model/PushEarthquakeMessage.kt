/*
 * Holds an earthquake push payload mapped from JSON by Gson through field-level SerializedName
 * annotations. Every mapped value, magnitude, depth and coordinates included, is a String
 * defaulting to empty, so callers must parse numbers themselves.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class PushEarthquakeMessage(

    @field:SerializedName("id")
    val id: String = "",

    @field:SerializedName("place")
    val place: String = "",

    @field:SerializedName("magnitude")
    val magnitude: String = "",

    @field:SerializedName("level")
    val level: String = "",

    @field:SerializedName("depth")
    val depth: String = "",

    @field:SerializedName("lat")
    val lat: String = "",

    @field:SerializedName("lon")
    val lon: String = "",

    @field:SerializedName("time")
    val time: String = ""
) {
    /**
     * Declared in the body rather than the constructor, so it is left out of equals, hashCode,
     * toString and copy; with no annotation, Gson matches it by its own name.
     */
    var mixType: String = ""
}
