/*
 * Generic Gson paged reply with an item list, next-page cursors and a continuation token.
 */
package com.telrenia.android.localnews.network.req

import android.text.TextUtils
import com.google.gson.annotations.SerializedName

data class PageResponse<T>(
    var token: String,
    val list: List<T>?,
    @SerializedName("next_page_no")
    val nextPage: Int,
    @SerializedName("next_max_id")
    val nextMaxId: Long,
    @SerializedName("max_create_time")
    val maxCreateTime: Long,
    val name: String,
    val count: Int,
    @SerializedName("special_id")
    val topicId: String,
) {
    /**
     * Empty defaults; the blank token makes hasNext() return false.
     */
    constructor() : this(
        "", mutableListOf(), 0, 0, 0, "", 0, ""
    )

    /**
     * Decided by token alone, not by nextPage.
     */
    fun hasNext(): Boolean {
        return !TextUtils.isEmpty(token)
    }
}
