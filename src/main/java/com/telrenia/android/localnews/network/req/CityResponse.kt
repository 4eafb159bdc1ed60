/*
 * Paged city reply: next_page_no fills nextPage, and list and city share element type T.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class CityResponse<T>(
        @SerializedName("next_page_no")
        val nextPage: Int?,
        val list: List<T>?,
        val city: T
)
