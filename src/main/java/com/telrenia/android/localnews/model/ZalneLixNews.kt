package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * The counts default to 0 and mediaList to empty. mediaCount is not kept in step with
 * mediaList.size.
 */
class ZalneLixNews : News() {
    @b_2("media_count")
    var mediaCount = 0

    @b_2("news_count")
    var newsCount = 0

    @b_2("media_list")
    var mediaList: List<ZalneLixMedia> = emptyList()
}
