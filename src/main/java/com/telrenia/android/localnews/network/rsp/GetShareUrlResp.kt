package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * A plain class, not a data class, so equality compares instance identity.
 */
class GetShareUrlResp(
    @b_2("share_url")
    val shareUrl: String
)
