/*
 * Asks NewsLoadService for the full content of one news item, keyed by its id and object type, and
 * passes the result to a UiCallbackHandler built from the share view model with code 7.
 */
package app.share

import app.ui.callbacks2.UiCallbackHandler
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.share.ShareViewModel as ShareAppViewModel

class ShareAppSetNewsCoroutine(
    private val news: News,
    private val viewModel: ShareAppViewModel
) {


    fun setNews() {
        NewsLoadService.getFullContentNews(
            news.newsId, news.objType,
            { UiCallbackHandler(viewModel, 7)(it) }
        )
    }


}
