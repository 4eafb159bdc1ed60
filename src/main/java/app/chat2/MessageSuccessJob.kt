/*
 * Finishes a successful exchange by handing the AI reply to the fragment. Before that, it posts a
 * non-sticky AiQuestionAnswerEvent when the reply answers the fragment's current aiQuestion.
 */
package app.chat2

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.event.AiQuestionAnswerEvent
import com.telrenia.android.localnews.ui.chat.ChatFragment

import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels

class MessageSuccessJob(private val user: ChatMessage.User,
                        private val ai: ChatMessage.AI,
                        private val fragment: ChatFragment
) {
    suspend fun run() {
        user.toString()
        ai.toString()

        val question = fragment.aiQuestion
        // No event is posted if the fragment has no current question or the question ids differ.
        if (question != null && ai.questionId == question.questionId) {
            AiQuestionAnswerEvent().run {
                SharedViewModels.createViewModel()?.postEvent(
                    sticky = false,
                    event = javaClass.name,
                    data = this)
            }
        }

        fragment.onAiMessageUpdated(ai)
    }
}
