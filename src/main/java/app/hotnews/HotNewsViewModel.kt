/*
 * Loads hot news pages through a retried client call into an in-memory list and hands out
 * deduplicated, unblocked snapshots. The paging token and last refresh time live in the companion,
 * so every instance shares them. getTopNews runs suspendTopNews on the Default dispatcher and
 * posts its result to newsLiveData.
 */
package app.hotnews

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.TopNewsResp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class HotNewsViewModel : ViewModel() {

    /**
     * Set while a request is in flight. A non-refresh call that sees it returns the current
     * snapshot instead of starting a second load.
     */
    var fetching = false

    val newsLiveData = MutableLiveData<List<News>>()

    /**
     * Raw accumulated pages, which may hold duplicate ids. Every read and write locks on this
     * list.
     */
    val newsList = arrayListOf<News>()

    fun getTopNews(refresh: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            newsLiveData.postValue(suspendTopNews(refresh))
        }
    }

    suspend fun suspendTopNews(refresh: Boolean): List<News> {
        // Keep the first news of each id and drop blocked news
        val seenIds = HashSet<Any?>()
        val newsList = synchronized(this.newsList) {
            this.newsList
                .filter { seenIds.add(it.newsId) }
                .filter { !BlockUserHelper.isBlocked(it, false) }
        }
        // Without refresh, paging stops if the token is empty or 99 or more items are cached. The
        // token is empty before any fetch or after a response without one. In either case the
        // cached snapshot is returned.
        if (!refresh && (token.isEmpty() || newsList.size >= 99)) {
            newsLiveData.postValue(newsList)
            return newsList
        } else if (refresh && System.currentTimeMillis() - lastFetchTime < TimeUnit.MINUTES.toMillis(
                10
            ) && newsList.size >= 10
        ) {
            // A refresh within 10 minutes of the last successful one reuses the cache if it holds
            // at least 10 items. For example, 12 items fetched 3 minutes ago are returned without
            // a request.
            newsLiveData.postValue(newsList)
            return newsList
        }
        if (!refresh && fetching) {
            return newsList
        }
        fetching = true
        if (refresh) {
            // A refresh restarts paging from the first page and discards old items before the
            // request is sent.
            token = ""
            synchronized(this.newsList) { this.newsList.clear() }
        }
        val result = FeatureManager.runWithRetry(ClientHolder.instance) {
            it.getHotNewsList(
                hashMapOf(
                    "token" to token,
                    "scene" to 0
                )
            )
        }
        val response = result.response
        if (result.error == null && response != null) {
            val nextNews = response.data?.list
            // A missing token becomes empty, which makes later non-refresh calls stop fetching.
            token = response.data?.token.orEmpty()
            if (nextNews != null) {
                synchronized(this.newsList) { this.newsList.addAll(nextNews) }
            }
            if (refresh) {
                // Only a successful refresh restarts the 10-minute window. A failed request leaves
                // the token and list as they were just before the call.
                lastFetchTime = System.currentTimeMillis()
            }
        }
        fetching = false
        // Deduplication and block filtering are applied again to the merged list, so the result
        // never repeats a newsId.
        val uniqueIds = HashSet<Any?>()
        return synchronized(this.newsList) {
            this.newsList
                .filter { uniqueIds.add(it.newsId) }
                .filter { !BlockUserHelper.isBlocked(it, false) }
        }
    }

    companion object {
        /**
         * Shared by all instances, so a new view model sends the token left by the previous one.
         */
        var token = ""
        var lastFetchTime = 0L
    }
}
