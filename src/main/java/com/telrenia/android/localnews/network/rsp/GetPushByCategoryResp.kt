/*
 * Gson response with push_category_close integers as a nullable mutable list.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class GetPushByCategoryResp(
    @SerializedName("push_category_close") val pushCategoryClose: MutableList<Int>?
)
