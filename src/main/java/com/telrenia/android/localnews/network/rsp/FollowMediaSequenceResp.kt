/*
 * Page of followed media with a continuation flag and a next sequence value.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.NewsMediaV2
import com.google.gson.annotations.SerializedName

data class FollowMediaSequenceResp(
    @SerializedName("continue_flag")
    val continueFlag: Int = 0,
    @SerializedName("next_sequence")
    val sequence: Long = 0L,
    val list: List<NewsMediaV2>?
) {

    /**
     * Any flag other than 1 ends paging.
     */
    fun hasNext() = continueFlag == 1
}
