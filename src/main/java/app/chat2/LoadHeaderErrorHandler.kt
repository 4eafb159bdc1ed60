/*
 * Error callback for a header load: for any throwable, it posts a new header with the stored id
 * and title in the ERROR loading state to the view model's header LiveData.
 */
package app.chat2

import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.ui.chat.ChatViewModel

class LoadHeaderErrorHandler(private val id: Long,
                             private val title: String,
                             private val viewModel: ChatViewModel
) :
    (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.message.toString()

        ChatMessage.Header(
            id,
            title,
            loadingState = ChatMessage.Header.LoadingState.ERROR
        ).let {
            viewModel.headerLiveData.postValue(it)
        }
    }
}
