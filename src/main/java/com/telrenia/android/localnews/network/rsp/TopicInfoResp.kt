package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Defaults are a 0 id, a null name and an empty tag list.
 */
data class TopicInfoResp(
    @b_2("special_id")
    val specialId: Long = 0L,

    @b_2("name")
    val name: String? = null,

    @b_2("tag_list")
    val tagList: List<TopicTagInfo> = emptyList(),
)
