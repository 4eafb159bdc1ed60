/*
 * Role values for ChatModel.role: the user and the assistant.
 */
@file:JvmName("ChatModelKt")

package com.telrenia.android.localnews.model.chat

const val CHAT_MODEL_USER = "user"

const val CHAT_MODEL_AI = "assistant"
