/*
 * Locks or unlocks the chat adapter for an ongoing send, then refreshes the send button.
 */
package app.chat2

import com.telrenia.android.localnews.ui.chat.ChatFragment

class SendingStatusJob(private val sending: Boolean, private val fragment: ChatFragment) {
    suspend fun run() {
        fragment.apply {
            // adapter 可能尚未初始化
            val chatAdapter = try {
                adapter
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            chatAdapter?.setLocked(sending)
            // The send button is refreshed even when there is no adapter to lock.
            updateSendButton()
        }
    }
}
