/*
 * Gson-mapped media id and name pair, where the JSON key media_id fills mediaId.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class NewUserMedia(
    @SerializedName("media_id")
    val mediaId: Int,
    val name: String
)
