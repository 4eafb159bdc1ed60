/*
 * Extends News with Gson-filled media and news counts, which default to zero, and a media list,
 * which defaults to empty.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class ZalneLixNews : News() {
    @SerializedName("media_count")
    var mediaCount = 0

    @SerializedName("news_count")
    var newsCount = 0

    @SerializedName("media_list")
    var mediaList: List<ZalneLixMedia> = emptyList()
}
