/*
 * Holds a location whose fields map to JSON keys through Gson, stamped with its creation time. It
 * answers two questions: whether that stamp is more than seven days old, and whether a given point
 * lies within 1 km of it.
 */
package com.telrenia.android.localnews.weather.req

import com.google.gson.annotations.SerializedName
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

data class WeatherReq(
    @SerializedName(value = "city_id")
    var cityId: String = "",

    @SerializedName(value = "name")
    val name: String?,

    @SerializedName(value = "lat")
    val lat: Double?,

    @SerializedName(value = "lon")
    val lon: Double?,

    @SerializedName(value = "location_version")
    var version: Int = 0,

    @SerializedName(value = "location_id")
    var id: Int = 0
) {

    var updateTime: Long = System.currentTimeMillis()

    fun isExpired(): Boolean {
        // 7 * 24 * 60 * 60 * 1000L is 604,800,000 ms, or seven days. The L makes the product a
        // Long.
        return (System.currentTimeMillis() - updateTime) > 7 * 24 * 60 * 60 * 1000L
    }

    /**
     * Returns false whenever either point lacks a coordinate. Otherwise it returns true only under
     * 1 km, so points 0.01° of latitude apart (about 1.11 km) fail.
     */
    fun matchDistance(lat: Double?, lon: Double?): Boolean {
        if (this.lat == null || this.lon == null) {
            return false
        }

        if (lat == null || lon == null) {
            return false
        }

        if (lat == this.lat && lon == this.lon) {
            return true
        }

        val radius = 6371  //radius of earth in Km
        val latDistance = Math.toRadians(this.lat - lat)
        val lonDistance = Math.toRadians(this.lon - lon)

        // Haversine formula
        val a = (sin(latDistance / 2).pow(2)
                + cos(Math.toRadians(lat)) * cos(Math.toRadians(this.lat))
                * sin(lonDistance / 2).pow(2))
        val distance = (radius * (2 * atan2(sqrt(a), sqrt(1 - a))))
        return distance < 1
    }
}
