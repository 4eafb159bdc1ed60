/*
 * Holds an optional city id and coordinates, place names defaulting to empty, and report_type 1.
 */
package com.telrenia.android.localnews.network.req

class CrimeReportReq(
    val city_id: String? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val country: String = "",
    val admin_name: String = "",
    val city_name: String = "",
    val report_type: Int = 1
)
