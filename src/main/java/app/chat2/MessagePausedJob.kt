/*
 * Switches the last chat message to the paused state, then refreshes the send button. A waiting AI
 * placeholder is replaced by a new empty PAUSED message with the continue option shown, followed
 * by a scroll to the bottom. An AI message in any other state has its view holder's animation
 * stopped, if that holder is an AiViewHolder, and is changed in place to PAUSED. Any other last
 * message is left as it is.
 */
package app.chat2

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.ui.chat.ChatFragment

import app.news.adapter.ChatAdapter
import kotlinx.coroutines.delay

class MessagePausedJob(private val fragment: ChatFragment) {
    suspend fun run() {
        fragment.adapter.let {
            val size = it.messages.size
            val lastIndex = it.messages.size - 1

            // With an empty list, lastIndex is -1, so nothing runs, not even the send-button
            // update.
            if (lastIndex >= 0 && lastIndex < it.messages.size) {
                it.messages[lastIndex].let {
                    val lastAiMsg = it is ChatMessage.AI

                    if (it is ChatMessage.AI && it.type == ChatMessage.AiMsgType.WAIT) {
                        ChatMessage.AiMsgType.PAUSED.let {
                            ChatMessage.AI(
                                type = it,
                                content = "",
                                position = lastIndex,
                                hasPlayedAnimation = true,
                                showContinue = true
                            ).let {
                                fragment.adapter.replaceMessage(it)
                            }
                        }

                        fragment.scrollToBottom()
                    } else if (lastAiMsg) {
                        (fragment.adapter.findViewHolder(lastIndex) as? ChatAdapter.AiViewHolder)?.let {
                            it.stopAnimation()
                        }

                        (it as ChatMessage.AI).let {
                            it.type = ChatMessage.AiMsgType.PAUSED
                            it.showContinue = true
                            fragment.adapter.replaceMessage(it)
                        }
                    } else {
                        it.toString()
                    }
                }
                // For a non-empty list, the send button is refreshed 100 ms after whichever branch
                // ran.
                delay(100L)
                fragment.updateSendButton()
            }
        }
    }
}
