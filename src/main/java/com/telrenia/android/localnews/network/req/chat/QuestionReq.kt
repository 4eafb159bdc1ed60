package com.telrenia.android.localnews.network.req.chat

import com.telrenia.android.localnews.model.chat.ChatModel
import com.google.gson.annotations.SerializedName as b_2

/**
 * msgId has no default and must be passed, even as null; totalChatCount defaults to 1, index to 0.
 */
data class QuestionReq(
    @b_2("chat_list")
    val chatLst: List<ChatModel>,
    @b_2("total_chat_count")
    val totalChatCount: Int = 1,
    @b_2("msg_id")
    val msgId: String?,
    @b_2("news_id")
    val newsId: String? = null,
    @b_2("news_title")
    val newsTitle: String? = null,
    @b_2("question_id")
    val questionId: String? = null,
    @b_2("index")
    val index: Int = 0,
)
