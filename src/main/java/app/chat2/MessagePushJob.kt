/*
 * Passes one AI message to the fragment's onAiMessageUpdated handler when run.
 */
package app.chat2

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.ui.chat.ChatFragment

class MessagePushJob(private val fragment: ChatFragment, private val message: ChatMessage.AI) {
    suspend fun run() {
        fragment.onAiMessageUpdated(message)
    }
}
