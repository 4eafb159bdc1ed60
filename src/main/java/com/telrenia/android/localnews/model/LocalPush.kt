package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName as b_2

class LocalPush(
    @b_2("news_id")
    var newsId: Long,
    @b_2("push_type")
    var pushType: Int = 0,
    @b_2("push_shown")
    var pushShown: Int = 0) {
    /**
     * id sits outside the constructor, so every new instance starts at 0.
     */
    var id = 0L
}
