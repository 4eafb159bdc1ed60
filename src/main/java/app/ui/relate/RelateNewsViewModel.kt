/*
 * Loads related news page by page on the IO dispatcher and posts deduplicated, unblocked items as
 * list models. applyResponse merges each page into news and sets needRefresh and channel for the
 * next call.
 */
package app.ui.relate

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.loadmore.NewsFeedViewModel
import app.util5.AppScopes
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class RelateNewsViewModel : NewsFeedViewModel() {

    val news: ArrayList<News> = ArrayList()

    fun loadNewsFeed(newsId: Long) {
        // Calls made while a job is active, or after the last page, do nothing.
        if (this.needRefresh && (this.loadingJob == null || this.loadingJob?.isActive == false)
        ) {
            // the companion object of AppScopes is added to the context as an element
            this.loadingJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                val client = ClientHolder.instance
                val request = NewsFeedRequest(this@RelateNewsViewModel, newsId)
                val newsFlow = FeatureManager.createRequestFlow(client, request)
                    .catch { throwable ->
                        logTag
                        throwable.message
                        // An empty channel means no page has loaded yet; passing null keeps news
                        // as it is and posts it again.
                        if (TextUtils.isEmpty(channel)) {
                            applyResponse(this@RelateNewsViewModel, null)
                        }
                    }
                FeatureManager.requestWithDefaults(client, newsFlow, null) { response: PageResponse<News>? ->
                    applyResponse(this@RelateNewsViewModel, response)
                }
            }
        }
    }

    companion object {

        fun applyResponse(vm: RelateNewsViewModel, response: PageResponse<News>?) {
            val models = mutableListOf<NewsModel>()
            val news = vm.news
            if (response != null) {
                if (TextUtils.isEmpty(vm.channel)) {
                    // An empty channel marks the first page, which replaces the list instead of
                    // appending to it.
                    news.clear()
                }
                response.list?.let { news.addAll(it) }
                // A missing token ends paging; otherwise the token becomes the channel for the
                // next page.
                if (TextUtils.isEmpty(response.token)) {
                    vm.needRefresh = false
                } else {
                    vm.needRefresh = true
                    vm.channel = response.token
                }
                response.list?.size
            }
            val uniqueIds = news.map { it.newsId }
                .toHashSet()
            // remove returns true only the first time an id is seen, so the first copy is kept:
            // ids 3, 5, 3 keep the first 3 and the 5.
            val unique = news.filter { uniqueIds.remove(it.newsId) }
            val filtered = unique.filter { !BlockUserHelper.isNewsBlocked(it, false) }
            filtered.size
            filtered.map { models.add(NewsModel.CommonSmallItem(it)) }
            models.size
            vm.newsLiveData.postValue(models)
        }
    }
}
