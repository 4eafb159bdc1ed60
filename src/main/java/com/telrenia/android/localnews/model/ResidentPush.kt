/*
 * A Gson-mapped record holding a news id, an integer shown flag, a batch code and the news content
 * as raw JSON text.
 */
package com.telrenia.android.localnews.model

import com.google.gson.annotations.SerializedName

class ResidentPush (

    @SerializedName("news_id")
    var newsId: Long,

    @SerializedName("push_shown")
    var pushShown: Int = 0,

    @SerializedName("batch_code")
    var batchCode: Long,

    @SerializedName("news_json")
    var newsJson: String = ""
){

    /**
     * Body property, not a constructor parameter, so callers assign it after construction.
     */
    var id: Long = 0

}
