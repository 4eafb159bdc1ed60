/*
 * Holds the share link that Gson reads from the share_url field of a response.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class GetShareUrlResp(
    @SerializedName("share_url")
    val shareUrl: String
)
