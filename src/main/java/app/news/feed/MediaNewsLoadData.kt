/*
 * A suspend step that re-enables load-more on the fragment, resets the view model's feed on pull
 * refresh, and then requests the feed.
 */
package app.news.feed

import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import kotlinx.coroutines.CoroutineScope

class MediaNewsLoadData(
    private val fragment: MainMediaNewsListFragment, private val isPullRefresh: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.loadMoreListener?.loadEnabled = true
        if (isPullRefresh) {
            // The reset runs before loading, so a pull refresh starts from a cleared feed.
            fragment.viewModel.resetFeed()
        }
        // Media id 0: this home lists every media's news.
        fragment.viewModel.loadNewsFeed(0, 0)
    }
}
