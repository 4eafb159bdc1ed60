/*
 * Request body holding chat entries plus message, news and question identifiers, with each field
 * bound by Gson to the JSON key in its @SerializedName.
 */
package com.telrenia.android.localnews.network.req.chat

import com.telrenia.android.localnews.model.chat.ChatModel
import com.google.gson.annotations.SerializedName

/**
 * msgId has no default though it follows the defaulted totalChatCount, so callers that omit the
 * count must pass msgId by name.
 */
data class QuestionReq(
    @SerializedName("chat_list")
    val chatLst: List<ChatModel>,
    @SerializedName("total_chat_count")
    val totalChatCount: Int = 1,
    @SerializedName("msg_id")
    val msgId: String?,
    @SerializedName("news_id")
    val newsId: String? = null,
    @SerializedName("news_title")
    val newsTitle: String? = null,
    @SerializedName("question_id")
    val questionId: String? = null,
    @SerializedName("index")
    val index: Int = 0,
)
