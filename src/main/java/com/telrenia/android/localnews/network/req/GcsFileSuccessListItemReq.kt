/*
 * Pairs a file key with its path as one entry of a success list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileSuccessListItemReq(
        @SerializedName("file_key")
        val fileKey: String,
        @SerializedName("path")
        val path: String
)
