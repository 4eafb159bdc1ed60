/*
 * Location query whose coordinate and place-name fields default to null and whose take defaults to
 * 4.
 */
package com.telrenia.android.localnews.network.req

class LocationReq(
    val lat: Double? = null,
    val lon: Double? = null,
    val iso: String? = null,
    val admin_name_ascii: String? = null,
    val city_name_ascii: String? = null,
    val sub_city_name_ascii: String? = null,
    val take: Int = 4
)
