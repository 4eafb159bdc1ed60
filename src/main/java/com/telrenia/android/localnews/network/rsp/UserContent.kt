package com.telrenia.android.localnews.network.rsp

import app.util5.formatCount
import com.google.gson.annotations.SerializedName as b_2

/**
 * id, newsId and mediaId are var, so reassigning them changes equals and hashCode; don't reassign
 * while the object sits in a hashed collection.
 */
data class UserContent(
    @b_2("id")
    var id: Long,
    @b_2("news_id")
    var newsId: Long,
    @b_2("media_id")
    var mediaId: Int,
    @b_2("news_title")
    val newsTitle: String,
    @b_2("news_img_url")
    val newsImgUrl: String?,
    @b_2("comment_id")
    val commentId: Long,
    @b_2("reply_id")
    val replyId: Long,
    @b_2("content")
    val content: String?,
    @b_2("content_user_id")
    val contentUserId: Long,
    @b_2("user_name")
    val userName: String,
    @b_2("user_head_url")
    val userHeadUrl: String,

    @b_2("user_account_type")
    val userAccountType: Int,
    @b_2("type")
    val type: Int,
    @b_2("obj_type")
    val objType: Int,
    @b_2("create_time")
    val createTime: Long,
    @b_2("read_count")
    val readCount: Int,
    /**
     * 用户 id
     */
    @b_2("user_id")
    val userId: Long,
    /**
     * 点赞类型
     */
    @b_2("reaction_type")
    val reactionType: Int,
    /**
     * 新闻类型
     */
    @b_2("news_type")
    val newsType: Int,
    @b_2("reason")
    val reason: Int,
) {

    /**
     * Widened to Long for formatCount and recomputed on every read; nothing is cached.
     */
    val formatRead get() = readCount.toLong().formatCount()

    /** Set by the liked list on each delivery, as News.requestId is for feeds. */
    var requestId: String = ""

    /**
     * type 3 and 31..34 are reactions to a news item
     */
    fun isNewsReaction(): Boolean {
        // Exact matches only; any other type, 0 included, returns false.
        return type == 3 || type == 31 || type == 32 || type == 33 || type == 34
    }

}
