/*
 * City search paging body: lat and lon default to null, and for_city defaults to 1.
 */
package com.telrenia.android.localnews.network.req

data class CitySeachReq(
    val city: String,
    val page_no: Int,
    val page_size: Int,
    val lat: Double? = null,
    val lon: Double? = null,
    val for_city: Int = 1,
    val session_id: String
)
