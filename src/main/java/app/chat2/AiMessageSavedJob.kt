/*
 * Writes the given message id into the fragment adapter's entry at the given position when run.
 */
package app.chat2

import com.telrenia.android.localnews.ui.chat.ChatFragment

class AiMessageSavedJob(private val messageId: Long,
                        private val position: Int,
                        private val fragment: ChatFragment
) {
    suspend fun run() {
        fragment.adapter.updateMessageId(position, messageId)
    }
}
