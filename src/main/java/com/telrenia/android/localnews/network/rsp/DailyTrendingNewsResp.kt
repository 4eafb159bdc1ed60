/*
 * Top-level trending response; Gson fills keywordsList from "keywords_list", which may be null.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class DailyTrendingNewsResp(
    @SerializedName("keywords_list") val keywordsList: List<DailyTrendingNewsInfo>?
)
