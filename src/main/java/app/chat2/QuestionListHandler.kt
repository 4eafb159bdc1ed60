/*
 * Applies a fetched question list to a chat header and posts it. In both cases, the shared header
 * object is set to SUCCESS and posted to headerLiveData. Only a non-empty list also replaces its
 * questions, so an empty or missing list keeps whatever questions the header already held.
 */
package app.chat2

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.ai.AiQuestionList
import com.telrenia.android.localnews.ui.chat.ChatViewModel

class QuestionListHandler(private val header: ChatMessage.Header,
                          private val viewModel: ChatViewModel
) {
    suspend fun handle(questionList: AiQuestionList) {
        questionList.run {
            this?.questionList?.size
            !this?.questionList.isNullOrEmpty()
        }.let {
            if (it) {
                header.apply {
                    questions = questionList.questionList.orEmpty()
                    loadingState = ChatMessage.Header.LoadingState.SUCCESS
                }.let {
                    viewModel.headerLiveData.postValue(it)
                }
            } else {
                header.apply {
                    loadingState = ChatMessage.Header.LoadingState.SUCCESS
                }.let {
                    viewModel.headerLiveData.postValue(it)
                }
            }
        }
    }
}
