/*
 * Loads the follow-up question list for a news item and posts a header whose loading state shows
 * the outcome. A LOADING header is built first and handed to both ActionLambda2 and
 * QuestionListHandler. The handler mutates and posts that header on success. Any exception thrown
 * out of collectResult posts a fresh ERROR header instead.
 */
package app.chat2

import app.dao.ActionLambda2
import app.dao.ReadNewsByIdQuery
import app.chat.ClientHolder
import app.analytics.FeatureManager
import api.RequestOptions
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.ui.chat.ChatViewModel

class LoadExtendedQuestionJob(private val id: Long,
                              private val title: String,
                              private val viewModel: ChatViewModel
) {
    suspend fun run() {
        try {
            // The one header object is passed to both callbacks below, so changes made by either
            // are seen by the other.
            ChatMessage.Header(id, title, loadingState = ChatMessage.Header.LoadingState.LOADING).let {
                ClientHolder.instance.collectResult(
                    FeatureManager.createRequestFlow(
                        ClientHolder.instance,
                        ReadNewsByIdQuery(id, 1)
                    ),
                    RequestOptions(
                        filterFirst = true,
                        errorFilter = CancellationFilter()
                    ),
                    ActionLambda2(11, it, viewModel),
                    QuestionListHandler(
                        it,
                        viewModel
                    )::handle
                )
            }
        } catch (ignore: Exception) {
            ignore.message.toString()

            // A new header is built here rather than reusing the LOADING one, keeping the same id
            // and title.
            ChatMessage.Header(
                id, title,
                loadingState = ChatMessage.Header.LoadingState.ERROR
            ).let {
                viewModel.headerLiveData.postValue(it)
            }
        }
    }
}
