/*
 * Holds paging parameters for a Gson request body. pageKey is the only var, so a caller can move
 * to another page without building a new instance.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class TopictReq(
    @SerializedName("page_no")
    var pageKey: Int,
    @SerializedName("page_size")
    val pageSize: Int,
    @SerializedName("max_create_time")
    val maxCreateTime: Long
)
