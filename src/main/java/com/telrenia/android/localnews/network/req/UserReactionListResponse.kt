/*
 * Holds one page of a Gson list response with a nullable list and a nextMaxId cursor.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class UserReactionListResponse<T>(
    @SerializedName("list")
    val list: List<T>?,
    @SerializedName("next_max_id")
    val nextMaxId: Long,
    @SerializedName("privacy_flag")
    val privacyFlag: Int
) {
    /**
     * Builds an empty page with an empty list and zero cursor and privacy flag.
     */
    constructor() : this(ArrayList(), 0L, 0)
}
