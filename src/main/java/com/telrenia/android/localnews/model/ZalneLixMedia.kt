/*
 * Media entry read by Gson from the name and icon JSON keys.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class ZalneLixMedia(
    @SerializedName("name") val name: String,
    @SerializedName("icon") val icon: String
)
