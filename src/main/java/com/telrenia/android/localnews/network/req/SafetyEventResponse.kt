/*
 * Generic response that holds a nullable list of T, with city, timezone, postal and time-range
 * details.
 */
package com.telrenia.android.localnews.network.req

data class SafetyEventResponse<T>(
    val list: List<T>?,
    val city_id: String = "",
    val country: String,
    val admin_name: String,
    val city_name: String,
    val timezone: String,
    val postal_code: String? = "",
    val begin_time: Long,
    val end_time: Long
)
