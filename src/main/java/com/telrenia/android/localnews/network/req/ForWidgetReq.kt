/*
 * Pairs a token with a city as a request body with no serialization annotations.
 */
package com.telrenia.android.localnews.network.req

data class ForWidgetReq(
    val token: String,
    val city: String,
)
