/*
 * Continues a paused AI answer. If the paused message already has text, it becomes a reply and its
 * visible view holder resumes the typing animation. If it is empty, its row is removed and a new
 * request is made, which either continues the stored answer or resends the last user message. In
 * both cases the send button is refreshed after a 100 ms pause.
 */
package app.chat2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.news.adapter.ChatAdapter
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.ui.chat.ChatFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ContinueMessageCoroutine(msg: ChatMessage, pos: Int, fragment: ChatFragment) {
    if (msg !is ChatMessage.AI || msg.type != ChatMessage.AiMsgType.PAUSED) return
    if (msg.content.isNotEmpty()) {
        msg.type = ChatMessage.AiMsgType.REPLY
        val adapter = fragment.adapter
        if (pos >= 0 && pos < adapter.messages.size) {
            val item = adapter.messages[pos]
            if (item is ChatMessage.AI) {
                // If the row is not on screen, no holder is found and only the type changes to
                // REPLY.
                val holder = adapter.findViewHolder(pos)
                if (holder is ChatAdapter.AiViewHolder) {
                    // Resume typing from the furthest point reached by either the message or the holder
                    val progress = item.animationProgress
                    val current = holder.aiMessage
                    if (current != null) {
                        holder.boundPosition = pos
                        holder.callback.onTypingStart(holder, pos)
                        holder.binding.tvStop.visibility = View.GONE
                        holder.stopTyping()
                        holder.fullText = current.content
                        val typed = holder.typedLength
                        // Typing resumes from the larger of the two counts, and both sides are
                        // brought in line. With progress 30 and typed 20, the holder jumps to 30;
                        // with progress 10 and typed 20, the message is set to 20.
                        if (progress > typed) {
                            holder.typedLength = progress
                        } else {
                            current.animationProgress = typed
                        }
                        if (holder.typedLength >= holder.fullText.length) {
                            holder.showText(holder.fullText)
                            holder.setTyping(false)
                        } else {
                            holder.startTyping(holder.typedLength)
                        }
                    }
                }
            }
        }
    } else {
        val adapter = fragment.adapter
        if (pos >= 0 && pos < adapter.messages.size) {
            adapter.messages.removeAt(pos)
            adapter.notifyItemRemoved(pos)
            // Rows after the removed one shift up, so they are rebound too. With 6 messages and
            // pos 2, 5 remain and rows 2 to 4 are refreshed.
            adapter.notifyItemRangeChanged(pos, adapter.messages.size - pos)
        }
        val lastUser = fragment.adapter.messages.last { it is ChatMessage.User }
        if (lastUser is ChatMessage.User) {
            lastUser.position = fragment.adapter.messages.size - 1
            fragment.addAiMessage(ChatMessage.AiMsgType.WAIT, "")
            val manager = fragment.chatManager
            // If the paused AI message still has empty content, its questionId and answerIndex are
            // used to continue that answer rather than ask again.
            val pausedAnswer: ChatMessage.AI? = msg
            var questionId = ""
            var answerIndex = 0
            // In this branch the content is always empty, so a stored questionId always takes the
            // continue path. Without one, the last user message is resent.
            if (pausedAnswer != null && pausedAnswer.content.isEmpty()) {
                pausedAnswer.questionId?.let { questionId = it }
                answerIndex = pausedAnswer.answerIndex
            }
            // Any running send is cancelled first, so only one request streams into the new WAIT
            // placeholder.
            manager.sendJob?.cancel()
            manager.sendJob = null
            if (questionId.isEmpty()) {
                manager.sendMessage(lastUser, true)
            } else {
                manager.isStreaming = true
                manager.fragmentRef?.let { listener ->
                    val host = listener.fragment
                    host.lifecycleScope.launch(Dispatchers.Main) { SendingStatusJob(true, host).run() }
                }
                manager.sendJob = manager.scope.launch {
                    manager.fetchContinuedAnswer(questionId, answerIndex, lastUser)
                }
            }
        }
    }
    delay(100L)
    fragment.updateSendButton()
}
