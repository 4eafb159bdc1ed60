/*
 * An immutable data class with no serialization annotations. It holds a place, a time range, a
 * category, a count kept as text, coordinates and a level.
 */
package com.telrenia.android.localnews.model

data class SafeEventModel(
    val cityId: String,
    val country: String,
    val adminName: String,
    val cityName: String,
    val timezone: String,
    val postalCode: String = "",
    val beginTime: Long,
    val endTime: Long,
    val category: String,
    val count: String,
    val lat: Double,
    val lng: Double,
    val level: Int
) {


}
