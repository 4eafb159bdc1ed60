/*
 * Reports a failed send at the given position to the fragment with code -1.
 */
package app.chat2

import com.telrenia.android.localnews.ui.chat.ChatFragment

class MessageFailedJob(private val position: Int, private val fragment: ChatFragment) {
    suspend fun run() {
        fragment.onSendFailed(mapOf("position" to position, "code" to -1))
    }
}
