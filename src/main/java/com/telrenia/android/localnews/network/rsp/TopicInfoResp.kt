/*
 * Maps a topic's numeric id, optional name and its tags, with each tag read as a TopicTagInfo.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class TopicInfoResp(
    @SerializedName("special_id")
    val specialId: Long = 0L,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("tag_list")
    val tagList: List<TopicTagInfo> = emptyList(),
)
