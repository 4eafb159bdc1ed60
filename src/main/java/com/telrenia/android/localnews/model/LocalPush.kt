/*
 * Push record for one news id, mapped by Gson, with integer type and shown values defaulting to
 * zero.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class LocalPush(
    @SerializedName("news_id")
    var newsId: Long,
    @SerializedName("push_type")
    var pushType: Int = 0,
    @SerializedName("push_shown")
    var pushShown: Int = 0) {
    var id = 0L
}
