/*
 * Holds one city report entry with a top category name and key, a count, a change flag and a
 * category.
 */
package com.telrenia.android.localnews.network.rsp

import com.google.gson.annotations.SerializedName

data class SafetyCityReport(
	@SerializedName("top_category")
	val topCategory: String = "",
	@SerializedName("top_category_key")
	val topCategoryKey: String = "",
	@SerializedName("count")
	val count: Int = 0,
	@SerializedName("change_flag")
	val changeFlag: Int = 0,
	@SerializedName("category")
	val category: String = ""
)
