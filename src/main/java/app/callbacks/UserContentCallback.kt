package app.callbacks

import com.telrenia.android.localnews.model.News

/**
 * Receives the full-content news loaded for a user-content screen: loading ends, then the news is
 * posted with code 0. Kind 1 is the comment-video screen.
 */
class UserContentCallback(private val viewModel: UserContentViewModel, private val kind: Int) : (News?) -> Unit {
    override fun invoke(news: News?) {
        viewModel.loadingState.postValue(false)
        viewModel.newsPair.postValue(0 to news)
    }
}
