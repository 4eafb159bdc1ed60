/*
 * Gson response wrapping the trending groups under keywords_list, which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class TimeTrendingNewsResp(
    @SerializedName("keywords_list") val keywordsList: List<TimeTrendingNewsInfo>?
)
