/*
 * One intensity level with its area maps, flattened into display text.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class EarthquakeAffectedArea(
    @SerializedName("level")
    val level: String = "",
    @SerializedName("area")
    val area: List<Map<String, String>> = emptyList()
) {
    /**
     * Each map's values are joined by spaces with runs of whitespace collapsed, and areas are
     * separated by ";\n".
     */
    val fullAreaName: String
        get() = area.joinToString(";\n") { map ->
            map.values.joinToString(" ") { value ->
                value.trim().replace(Regex("\\s+"), " ")
            }.trim()
        }
}
