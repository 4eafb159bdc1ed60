/*
 * Passes each collected page response, which may be null, to the view model's applyNewsFeed along
 * with the feed type given at construction.
 */
package app.media

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class LoadNewsFeedCollector(
    private val viewModel: MediaHomeViewModel,
    private val type: Int
) {
    suspend operator fun invoke(pageResponse: PageResponse<News>?) {
        viewModel.applyNewsFeed(pageResponse, type)
    }
}
