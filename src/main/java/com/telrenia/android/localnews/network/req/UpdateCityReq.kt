/*
 * Holds city fields for an update request; property names already match the wire keys.
 */
package com.telrenia.android.localnews.network.req

data class UpdateCityReq(
    val country: String,
    val city: String,
    val city_show: String,
    val lat: String,
    val lon: String,
    val city_id: String
)
