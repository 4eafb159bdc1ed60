/*
 * Pairs an integer object type with its PostContent, read from JSON by Gson.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class PostContentInfo(
    @SerializedName("obj_type") val objType: Int,
    @SerializedName("user_content") val userContent: PostContent
)
