/*
 * Success handler for a history page: it updates the paging state on the view model, appends the
 * filtered items and publishes the result.
 */
package app.news.detail

import android.text.TextUtils
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse

class LoadHistoryPageCoroutine(
    val viewModel: NewsDetailViewModel,
    val currentNews: News,
) : suspend (PageResponse<News>) -> Unit {
    override suspend fun invoke(response: PageResponse<News>) {
        if (TextUtils.isEmpty(response.token)) {
            viewModel.hasMore = false
        }
        if (response.list != null) {
            // Keeps only items whose dayTime is smaller than the current article's; with a current
            // dayTime of 100, items at 120, 100 and 90 leave only 90.
            viewModel.newsItems.addAll(response.list.filter { news -> news.dayTime < currentNews.dayTime })
        }
        viewModel.nextToken = response.token
        NewsDetailViewModel.publishNews(viewModel)
    }
}
