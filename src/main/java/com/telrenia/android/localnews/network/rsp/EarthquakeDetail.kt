/*
 * Describes one earthquake report and turns its raw string fields into display text, returning
 * empty strings where a field is blank. The affected-area field carries a nested JSON list that is
 * parsed with Gson on every read. affectedAreasText builds its text from that parse.
 */
package com.telrenia.android.localnews.network.rsp

import app.util5.DateUtils
import com.google.gson.Gson
import com.telrenia.android.localnews.model.EarthquakeIntensity
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class EarthquakeDetail(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("place")
    val place: String = "",
    @SerializedName("magnitude")
    val magnitude: String = "",
    @SerializedName("level")
    val level: String = "",
    @SerializedName("depth")
    val depth: String = "",
    @SerializedName("affected_area")
    val affectedArea: String = "",
    @SerializedName("lat")
    val lat: String = "",
    @SerializedName("lon")
    val lon: String = "",
    @SerializedName("other_message")
    val otherMessage: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("time_stamp")
    val timeStamp: Long = 0L,
) {
    var isNew = false

    val affectedAreas: List<EarthquakeAffectedArea>
        get() {
            // Any parse failure, such as malformed JSON, yields an empty list instead of throwing.
            return try {
                if (affectedArea.isNotEmpty()) {
                    val type =
                        object : TypeToken<List<EarthquakeAffectedArea>>() {}.type
                    val areas: List<EarthquakeAffectedArea> =
                        Gson().fromJson<List<EarthquakeAffectedArea>>(affectedArea, type)
                    areas
                } else emptyList()
            } catch (e: Exception) {
                emptyList()
            }
        }

    val affectedAreasText: String
        get() {
            // Read once into a local, because each read of affectedAreas parses the JSON again.
            val details = affectedAreas
            return if (details.isNotEmpty()) {
                // Each entry becomes "level: names" and entries are joined by newlines, so one
                // level spans several lines when its fullAreaName holds several areas.
                details.joinToString("\n") { "${it.level}: ${it.fullAreaName}" }
            } else {
                ""
            }
        }

    /**
     * Both parts are needed: lat "35.6" and lon "139.7" give "35.6 139.7", otherwise "".
     */
    val coordinateText: String
        get() = if (lat.isNotEmpty() && lon.isNotEmpty()) {
            "$lat $lon"
        } else ""

    val depthText: String
        get() = if (depth.isNotEmpty()) {
            depth
        } else ""

    /**
     * Each known level text maps to a fixed enum constant; any other text, including blank, gives
     * LEVEL_UNKNOWN.
     */
    val intensityEnum: EarthquakeIntensity
        get() = when (level) {
            "1" -> EarthquakeIntensity.LEVEL_1
            "2" -> EarthquakeIntensity.LEVEL_2
            "3" -> EarthquakeIntensity.LEVEL_3
            "4" -> EarthquakeIntensity.LEVEL_4
            "5弱" -> EarthquakeIntensity.LEVEL_5_MINUS
            "5強" -> EarthquakeIntensity.LEVEL_5_PLUS
            "6弱" -> EarthquakeIntensity.LEVEL_6_MINUS
            "6強" -> EarthquakeIntensity.LEVEL_6_PLUS
            "7" -> EarthquakeIntensity.LEVEL_7
            else -> EarthquakeIntensity.LEVEL_UNKNOWN
        }

    /**
     * Non-numeric levels fall back to 1, so "5弱" and "" both give 1.
     */
    val intensityLevel: Int
        get() = level.toIntOrNull() ?: 1

    /**
     * For example, "6.1" becomes "M6.1".
     */
    val magnitudeText: String
        get() = if (magnitude.isNotEmpty()) {
            "M$magnitude"
        } else ""

    val otherMessageText: String
        get() = if (otherMessage.isNotEmpty()) {
            otherMessage
        } else ""

    val placeText: String
        get() = if (place.isNotEmpty()) {
            place
        } else ""

    /**
     * Only positive stamps are formatted; the default 0 gives "".
     */
    val timeStampText: String
        get() = if (timeStamp > 0) {
            DateUtils.formatDateTime(timeStamp)
        } else ""

    val timeText: String
        get() = if (time.isNotEmpty()) {
            time
        } else ""

    fun hasOtherMessage(): Boolean = otherMessage.isNotEmpty()

    /**
     * Two reports match when id and timeStamp agree, whatever their other fields hold.
     */
    fun isContentSame(earthquakeDetail: EarthquakeDetail): Boolean =
        id == earthquakeDetail.id && timeStamp == earthquakeDetail.timeStamp
}
