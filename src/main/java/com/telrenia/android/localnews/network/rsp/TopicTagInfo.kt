/*
 * One topic tag, given as a name and an icon string that both default to empty.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class TopicTagInfo(
    @SerializedName("name")
    val name: String = "",

    @SerializedName("icon")
    val icon: String = "",
)
