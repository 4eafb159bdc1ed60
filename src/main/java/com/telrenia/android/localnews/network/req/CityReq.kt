/*
 * Unannotated, so Gson serialises the property names city and city_id directly.
 */
package com.telrenia.android.localnews.network.req

data class CityReq(val city: String, val city_id: String)
