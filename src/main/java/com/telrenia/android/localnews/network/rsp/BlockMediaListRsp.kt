/*
 * Holds one blocked media entry from the API; every field is nullable, so missing JSON keys stay
 * null.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class BlockMediaListRsp(
    @SerializedName("media_id")
    val mediaId: Int?,
    @SerializedName("update_time")
    val updateTime: Long?,
    @SerializedName("media_name")
    val mediaName: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    @SerializedName("home_url")
    val homeUrl: String?
)
