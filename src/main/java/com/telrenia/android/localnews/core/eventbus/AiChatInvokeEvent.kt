package com.telrenia.android.localnews.core.eventbus

/**
 * Asks the chat screen to fill its input with questionTv, and to send it at once when isAutoSend.
 * Posted with no arguments it carries an empty question.
 */
class AiChatInvokeEvent(val questionTv: String = "", val isAutoSend: Boolean = false)
