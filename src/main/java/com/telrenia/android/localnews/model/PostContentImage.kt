/*
 * Holds one image's source, big and thumbnail URLs plus integer weight and height, mapped from
 * JSON keys by Gson.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class PostContentImage(
    @SerializedName("src_url") val srcUrl: String,
    @SerializedName("big_url") val bigUrl: String,
    @SerializedName("thumb_url") val thumbUrl: String,
    @SerializedName("weight") val weight: Int,
    @SerializedName("height") val height: Int,
)
