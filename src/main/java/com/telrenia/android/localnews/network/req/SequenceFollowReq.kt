/*
 * Paged request keyed by a mutable sequence value and a page size.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class SequenceFollowReq(
    @SerializedName("sequence")
    var sequence: Long,
    @SerializedName("page_size")
    val pageSize: Int
)
