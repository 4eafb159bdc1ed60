/*
 * Gson-mapped news entry whose resId is read from the JSON key res_id, and whose isShow flag alone
 * can change after creation.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

data class NewestNews(
    val newsId: Long,
    val isHot: Int,
    var isShow: Boolean = false,
    @SerializedName("res_id")
    val resId: Int = 0
)
