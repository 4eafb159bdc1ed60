/*
 * Gson response model for a file-token request; only token is nullable, so readers must handle a
 * missing token.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileTokenResp(
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("expire")
    val expire: Long,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("list")
    val list: MutableList<GcsFileTokenListItemResp>,
    @SerializedName("token")
    val token: String?
)
