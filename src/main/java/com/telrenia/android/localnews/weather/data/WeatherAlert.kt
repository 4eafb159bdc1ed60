/*
 * Holds an alert headline and its hash from Gson, plus a local timestamp and cache key that the
 * custom equality includes. Those two fields sit in the class body, so the generated data-class
 * members ignore them. Both equals and hashCode are overridden here, and hashCode leaves out md5,
 * which stays consistent with equals.
 */
package com.telrenia.android.localnews.weather.data

import com.google.gson.annotations.SerializedName

data class WeatherAlert(
    @SerializedName("headline_text")
    val desc: String,
    @SerializedName("text_md5")
    val md5: String
) {
    var updateTime: Long = 0
    var cacheKey: String = ""

    override fun equals(other: Any?) = (other is WeatherAlert)
            && cacheKey == other.cacheKey
            && desc == other.desc && md5 == other.md5 && updateTime == other.updateTime

    override fun hashCode(): Int {
        var result = desc.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + cacheKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "WeatherAlert(desc=$desc, md5=$md5)"
    }

    fun isExpired(): Boolean {
        // An alert counts as expired once more than one hour has passed since updateTime.
        return System.currentTimeMillis() - updateTime > 60 * 60 * 1000
    }
}
