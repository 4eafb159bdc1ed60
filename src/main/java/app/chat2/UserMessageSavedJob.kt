/*
 * Writes the given message id into the adapter entry at the given position, as AiMessageSavedJob
 * does.
 */
package app.chat2

import com.telrenia.android.localnews.ui.chat.ChatFragment

class UserMessageSavedJob(private val messageId: Long,
                          private val position: Int,
                          private val fragment: ChatFragment) {
    suspend fun run() {
        fragment.adapter.updateMessageId(position, messageId)
    }
}
