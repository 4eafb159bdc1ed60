/*
 * Pairs a role string with message text for one conversation turn.
 */
package com.telrenia.android.localnews.model.chat

data class ChatModel(
	val role: String,
	val content: String,
)
