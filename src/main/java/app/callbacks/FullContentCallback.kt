package app.callbacks

import com.telrenia.android.localnews.model.News

/**
 * Receives the full content loaded for a post or discussion on the my-content screen: refreshing
 * ends, and loaded news replaces the matching row through selectedNews. Kind 2 is the post list.
 */
class FullContentCallback(private val viewModel: MyContentViewModel, private val kind: Int) : (News?) -> Unit {
    override fun invoke(news: News?) {
        viewModel.refreshing.postValue(false)
        if (news != null) {
            viewModel.selectedNews.postValue(news)
        }
    }
}
