/*
 * Turns one AI question-list response into a header update or a delayed new request. A header with
 * questions, or an empty success header when the task isn't started, goes to headerLiveData;
 * otherwise fetchQuestions is called again after a wait.
 */
package app.chat2

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.ai.AiQuestionList
import com.telrenia.android.localnews.ui.chat.ChatViewModel
import kotlinx.coroutines.delay

class PollExtendedQuestionsTask(
    private val chatId: Long,
    private val taskId: String,
    private val taskTitle: String,
    private val viewModel: ChatViewModel
) {
    suspend fun run(response: AiQuestionList) {
        val size = response.questionList?.size ?: 0
        val status = response.taskStatus
        val header = ChatMessage.Header(
            newsId = chatId, taskId = taskId, title = taskTitle
        )

        // A null list counts as no questions, just like an empty one.
        val hasQuestions = response.questionList?.isNotEmpty() == true

        when {
            hasQuestions -> {
                header.questions = response.questionList
                header.loadingState = ChatMessage.Header.LoadingState.TASK_SUCCESS
                viewModel.headerLiveData.postValue(header)
            }

            !response.isTaskStarted() -> {
                header.loadingState = ChatMessage.Header.LoadingState.TASK_SUCCESS
                viewModel.headerLiveData.postValue(header)
            }

            else -> {
                val v = response.nextReqExpire
                // Read as seconds: a nextReqExpire of 3 gives a 3000 ms delay.
                val d = v * 1000L
                delay(d)
                viewModel.fetchQuestions(newsId = chatId, title = taskTitle, taskId = taskId)
            }
        }
    }
}
