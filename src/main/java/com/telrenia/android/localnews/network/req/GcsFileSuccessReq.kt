/*
 * Wraps the list of file key and path entries under the JSON key list.
 */
package com.telrenia.android.localnews.network.req

import com.google.gson.annotations.SerializedName

data class GcsFileSuccessReq(
        @SerializedName("list")
        val list: List<GcsFileSuccessListItemReq>
)
