/*
 * Streams a continuation of an earlier question through the given manager, with only the content
 * and question id set and the continue flag off.
 */
package app.chat

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.req.chat.QuestionReq

class ContinueMessageCoroutine(
    private val content: String,
    private val questionId: Int,
    private val manager: MessageSendStreamManager,
    private val user: ChatMessage.User,
) {

    suspend fun start() {
        // Positional arguments: an empty history list, a zero count, the content, three nulls,
        // then the question id.
        val req = QuestionReq(
            emptyList(),
            0,
            content,
            null,
            null,
            null,
            questionId
        )

        MessageSendStreamManager.requestStream(manager, req, user, false)
    }
}
