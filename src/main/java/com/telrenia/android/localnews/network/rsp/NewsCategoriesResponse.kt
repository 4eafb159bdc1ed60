/*
 * Holds top categories from top_list and ordinary categories from list.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class NewsCategoriesResponse(
    @SerializedName("top_list")
    val topList: List<NewsTopCategory>,
    val list: List<NewsCategory>
)
