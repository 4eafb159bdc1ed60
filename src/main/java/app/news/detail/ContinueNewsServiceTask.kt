/*
 * Handles one page of the news list for NewsDetailViewModel. requestWithDefaults runs the request
 * flow, and the callback it is given takes a page, updates the model's paging state, appends the
 * page's items and posts the filtered list. ContinueNewsServiceTask wraps the same call as a
 * coroutine block.
 */
package app.news.detail

import android.text.TextUtils
import app.chat.ClientHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.network.requestWithDefaults
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse

suspend fun continueNewsServiceTask(
    serviceCall: Flow<BaseResponse<PageResponse<News>>>,
    owner: NewsDetailViewModel
) {
    ClientHolder.instance.requestWithDefaults(serviceCall) { data: PageResponse<News> ->
        val empty = TextUtils.isEmpty(data.token)
        // A null or empty token means there is no further page, so hasMore is cleared; a non-empty
        // token leaves hasMore unchanged.
        if (empty) {
            owner.hasMore = false
        }
        val action = owner
        action.nextToken = data.token
        val list = data.list
        if (list != null) {
            val newsItems = action.newsItems
            newsItems.addAll(list)
        }
        // Posts the whole accumulated list again after filtering, not just this page.
        NewsDetailViewModel.publishNews(action)
    }
}

/** continueNewsServiceTask as a coroutine block, for NewsContentLoader. */
class ContinueNewsServiceTask(
    private val serviceCall: Flow<BaseResponse<PageResponse<News>>>,
    private val owner: NewsDetailViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = continueNewsServiceTask(serviceCall, owner)
}
