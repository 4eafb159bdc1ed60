/*
 * Bundles a city name, city id, numeric type and page number into one paged request.
 */
package com.telrenia.android.localnews.network.req

data class ConsumeReq(
    val city: String,
    val city_id: String,
    val type: Int,
    val page_no: Int
)
