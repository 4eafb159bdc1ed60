/*
 * Wraps the list of trending keywords, which is empty when keywords_list is missing.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

class GoogleTrendList(
    @SerializedName("keywords_list")
    val keywordsList: List<GoogleTrend> = emptyList(),
)
