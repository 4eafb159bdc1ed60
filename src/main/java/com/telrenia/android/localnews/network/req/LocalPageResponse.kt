/*
 * Paged response holding a token, a nullable item list, and an int read from JSON key local_empty.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class LocalPageResponse<T>(
    var token: String,
    val list: List<T>?,
    @SerializedName("local_empty")
    val empty: Int
) {
    constructor() : this("", mutableListOf(), 0)
}
