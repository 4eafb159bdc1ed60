/*
 * Holds one user-content record parsed by Gson, with each constructor property bound to the JSON
 * key in its @SerializedName. Besides the parsed fields, it derives a display read count and
 * decides from the type code whether the record is a news reaction. requestId is declared in the
 * class body, so it is left out of the generated equals, hashCode, toString and copy.
 */
package com.telrenia.android.localnews.network.rsp

import app.util5.formatCount
import com.google.gson.annotations.SerializedName

data class UserContent(
    @SerializedName("id")
    var id: Long,
    @SerializedName("news_id")
    var newsId: Long,
    @SerializedName("media_id")
    var mediaId: Int,
    @SerializedName("news_title")
    val newsTitle: String,
    @SerializedName("news_img_url")
    val newsImgUrl: String?,
    @SerializedName("comment_id")
    val commentId: Long,
    @SerializedName("reply_id")
    val replyId: Long,
    @SerializedName("content")
    val content: String?,
    @SerializedName("content_user_id")
    val contentUserId: Long,
    @SerializedName("user_name")
    val userName: String,
    @SerializedName("user_head_url")
    val userHeadUrl: String,

    @SerializedName("user_account_type")
    val userAccountType: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("obj_type")
    val objType: Int,
    @SerializedName("create_time")
    val createTime: Long,
    @SerializedName("read_count")
    val readCount: Int,
    /**
     * 用户 id
     */
    @SerializedName("user_id")
    val userId: Long,
    /**
     * 点赞类型
     */
    @SerializedName("reaction_type")
    val reactionType: Int,
    /**
     * 新闻类型
     */
    @SerializedName("news_type")
    val newsType: Int,
    @SerializedName("reason")
    val reason: Int,
) {

    /**
     * Because this is a getter with no backing field, it is recomputed on every access: readCount
     * is widened to Long and then passed to formatCount.
     */
    val formatRead get() = readCount.toLong().formatCount()

    /** Set by the liked list on each delivery, as News.requestId is for feeds. */
    var requestId: String = ""

    /**
     * type 3 and 31..34 are reactions to a news item
     */
    fun isNewsReaction(): Boolean {
        // Any other type, such as 30 or 35, gives false.
        return type == 3 || type == 31 || type == 32 || type == 33 || type == 34
    }

}
