/*
 * Loads favourite news page by page and posts the whole accumulated list to newsLiveData as
 * NewsModel items. loadNewsFeed starts one request, and handlePage appends the page. It then
 * stores the page token in channel and sets needRefresh, which decides whether another page may
 * load. An empty channel means the first page, so refresh must reset the feed before loading.
 * favorNews sends a separate favourite action that updates the user's favour count and broadcasts
 * a FavorNewsEvent. menu reports whether newsList has items.
 */
package app.callbacks2

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.ClientHolder
import app.chat.UserCenter
import app.dao.PushConfigQuery
import app.loadmore.NewsFeedViewModel
import app.network.createRequestFlow
import app.network.requestWithDefaults
import app.news.detail.NewsActionFunction
import app.util5.AppScopes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.FavorNewsResp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class FavorNewsViewModel : NewsFeedViewModel() {
    /**
     * Keeps every page loaded so far. It is emptied only when a first-page request succeeds while
     * needRefresh is still set.
     */
    val newsList = ArrayList<News>()

    /** Whether the favourites menu has items to act on; screens commit pending changes on each update. */
    val menu = MutableLiveData<Boolean>()

    fun updateMenuStatus() {
        menu.postValue(newsList.isNotEmpty())
    }

    /** Starts the feed again from its first page. */
    fun refresh(type: Int) {
        resetFeed()
        loadNewsFeed(type)
    }

    /**
     * A null news returns null without a request. Otherwise the call runs on IO in the given scope
     * or viewModelScope, so a caller's scope can own the job.
     */
    fun favorNews(news: News?, scope: CoroutineScope? = null): Job? {
        if (null == news) {
            return null
        }

        return (scope ?: viewModelScope).launch(Dispatchers.IO + AppScopes.handler) {
            val client = ClientHolder

            val blockFlow = client.createRequestFlow(NewsActionFunction(news, 1))
            client.requestWithDefaults<FavorNewsResp>(blockFlow, onSuccess = { resp ->
                UserCenter.updateFavorCount(resp.favorCount)
                val event = FavorNewsEvent(2)
                val eventBus = SharedViewModels.getEventBus()
                eventBus?.post(false, FavorNewsEvent::class.java.name, event)
            })
        }

    }

    fun loadNewsFeed(type: Int) {
        // The call is dropped, not queued, if no page is left or a load is still active.
        if (!needRefresh) {
            return
        }

        if (loadingJob?.isActive == true) {
            return
        }

        loadingJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val client = ClientHolder

            val blockFlow = client.createRequestFlow(PushConfigQuery(type, 1, this@FavorNewsViewModel))
            blockFlow
                .catch {
                    // A failed first-page load still posts the current list through
                    // handlePage(null), so observers get an emission. Failed later pages post
                    // nothing.
                    if (TextUtils.isEmpty(channel)) {
                        handlePage(null, type)
                    }
                }
                .apply {
                    client.requestWithDefaults<PageResponse<News>>(this, onSuccess = { resp ->
                        if (TextUtils.isEmpty(channel) && needRefresh) {
                            newsList.clear()
                        }
                        handlePage(resp, type)
                    })
                }
        }

    }

    private fun handlePage(page: PageResponse<News>?, type: Int) {
        page?.let {
            // An empty token marks the last page. For example, a token of "" sets needRefresh
            // false, so later loadNewsFeed calls return at once until the feed is reset.
            if (it.token.isNullOrEmpty()) {
                needRefresh = false
            } else {
                needRefresh = true
                channel = it.token
            }
            page.list?.let {
                newsList.addAll(it)
            }
        }
        // The full list is rebuilt on every page. Type 0 also sets each News's newsType in place.
        val newsModelList = ArrayList<NewsModel>().apply {
            newsList.forEach {
                if (type == 0) {
                    it.newsType = "favor"
                    add(NewsModel.CommonSmallItem(it))
                } else {
                    add(NewsModel.CommonNewsItem(it))
                }

            }
        }

        // postValue is used because this runs on an IO thread.
        newsLiveData.postValue(newsModelList)
    }

}
