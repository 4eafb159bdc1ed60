package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Name and icon default to empty strings, not null.
 */
data class TopicTagInfo(
    @b_2("name")
    val name: String = "",

    @b_2("icon")
    val icon: String = "",
)
