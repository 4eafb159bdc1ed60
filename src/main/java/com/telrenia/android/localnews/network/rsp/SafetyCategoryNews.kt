/*
 * Holds one category entry with a label, key and count, plus a News item that stays null when
 * news_info is absent.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import com.google.gson.annotations.SerializedName

data class SafetyCategoryNews(
	@SerializedName("category")
	val category: String = "",
	@SerializedName("category_key")
	val categoryKey: String = "",
	@SerializedName("count")
	val count: Int = 0,
	@SerializedName("news_info")
	val newsInfo: News? = null,
)
