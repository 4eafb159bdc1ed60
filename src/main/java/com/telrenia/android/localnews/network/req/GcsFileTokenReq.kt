/*
 * Gson request body that pairs an apply_token integer with a list of file items.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileTokenReq(
    @SerializedName("apply_token")
    val applyToken: Int,
    @SerializedName("list")
    val list: MutableList<GcsFileTokenListItemReq>
)
