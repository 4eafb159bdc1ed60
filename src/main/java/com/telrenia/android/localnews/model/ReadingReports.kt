/*
 * Holds a news id keyed by news_id for Gson, plus a separately assignable id.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class ReadingReports(
    @SerializedName("news_id")
    var newsId: Long,
) {
    var id: Long = 0
}
