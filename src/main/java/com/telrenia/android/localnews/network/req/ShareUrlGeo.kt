/*
 * Latitude and longitude pair held as two non-null doubles.
 */
package com.telrenia.android.localnews.network.req

data class ShareUrlGeo(val lat: Double, val lon: Double)
