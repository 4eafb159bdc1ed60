/*
 * Wraps the media details from the media_info field, which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMediaV2
import com.google.gson.annotations.SerializedName

data class MediaInfoRsp(
    @SerializedName("media_info")
    val mediaInfo: NewsMediaV2?,
)
