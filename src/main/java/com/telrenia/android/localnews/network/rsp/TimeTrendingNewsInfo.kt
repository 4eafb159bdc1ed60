/*
 * Holds one trending group: its keywords, joined into one display string, and a news list from
 * which the first item that BlockUserHelper does not block is picked.
 */
package com.telrenia.android.localnews.network.rsp

import com.telrenia.android.localnews.model.News
import app.util5.BlockUserHelper
import com.google.gson.annotations.SerializedName

data class TimeTrendingNewsInfo(
    @SerializedName("keyword_list") val keywordList: List<String>?,
    @SerializedName("list") val list: List<News>?,
) {
    val keywordString: String
        get() {
            val builder = StringBuffer()
            keywordList?.let {
                for ((index, keyword) in it.withIndex()) {
                    if (index == 0) {
                        builder.append(keyword)
                    } else {
                        // The separator goes before every keyword except the first, so [a, b, c]
                        // becomes a·b·c. A null or empty list yields an empty string.
                        builder.append("·").append(keyword)
                    }
                }
            }
            return builder.toString()
        }

    val news: News?
        get() {
            // Returns null when the list is null or empty, or when every item is blocked.
            return list?.firstNotNullOfOrNull {
                if (BlockUserHelper.isNewsBlocked(it, false)) null else it
            }
        }
}
