/*
 * Request with optional coordinates, in which report_type and for_city both default to 1.
 */
package com.telrenia.android.localnews.network.req

class SafetyMapReq(
    val lat: Double? = null,
    val lon: Double? = null,
    val report_type: Int = 1,
    val top_category: String = "",
    /**
     * 为所在城市或地区
     */
    val for_city: Int = 1,
)
