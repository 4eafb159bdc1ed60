package app.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.ErrorFilter
import api.RequestOptions
import app.chat.ClientHolder
import app.network.createRequestFlow
import app.util5.BlockUserHelper
import app.util5.CrashReporter
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds three feeds (preference, topic and headlines). Each keeps the list gathered so far across
 * pages and posts a rebuilt NewsLiveData through postValue, because the requests run on
 * Dispatchers.IO.
 */
class NewsViewModel : ViewModel() {

    val preferenceNewsLiveData = MutableLiveData<NewsLiveData>()
    val preferenceNewsList = ArrayList<News>()
    var preferenceHasMore = true
    var preferenceToken: String = ""
    var preferenceErrorCount = 0

    val topicNewsLiveData = MutableLiveData<NewsLiveData>()
    val topicNewsList = ArrayList<News>()
    var topicHasMore = true
    var topicToken: String? = ""

    var isFirstFollowLoad = true
    var followNewsLiveData = MutableLiveData<NewsLiveData>()
    private val followNewsList = ArrayList<News>()

    /**
     * Matches only CancellationException, which on the JVM is also the type coroutine cancellation
     * throws.
     */
    class HeadLinesCancellationFilter : ErrorFilter {
        override fun filter(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    // ---------------------- Preference News ----------------------
    fun getPreferenceNews(category: NewsCategory, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Page 0 is a refresh: clearing the token and re-enabling paging makes the request
            // start from the first page.
            if (page == 0) {
                preferenceToken = ""
                preferenceHasMore = true
            }
            // Once the last page has been reached, the cached list is posted again and no request
            // is made.
            if (!preferenceHasMore) {
                // Nothing more to load: show the cached list again
                val newsLiveData = NewsLiveData(ArrayList(), page)
                newsLiveData.news = preferenceNewsList.distinctBy { it.newsId }
                    .map { news ->
                        if (news.objType == ObjTypeEnum.Post.type) {
                            news.realPostContent
                            NewsModel.NorPostItem(news)
                        } else {
                            NewsModel.CommonNewsItem(news)
                        }
                    }
                newsLiveData.loadKey = page
                preferenceHasMore = false
                preferenceNewsLiveData.postValue(newsLiveData)
            } else {
                try {
                    val newsLiveData = NewsLiveData(ArrayList(), page)
                    val flow = ClientHolder.createRequestFlow {
                        it.getPreferenceNews(category.id, preferenceToken)
                    }
                    ClientHolder.collectResult(
                        flow,
                        RequestOptions(
                            true,
                            object : ErrorFilter {
                                override fun filter(e: Throwable): Boolean {
                                    return e is CancellationException
                                }
                            }
                        ),
                        {
                            // Request failed: fall back to the cached list
                            viewModelScope.launch {
                                // This launch has no dispatcher, so the fallback runs on
                                // viewModelScope's main dispatcher.
                                val newsModelList = preferenceNewsList.distinctBy { it.newsId }
                                    .filter { !BlockUserHelper.isBlocked(it, false) }
                                    .map { news ->
                                        if (news.objType == ObjTypeEnum.Post.type) {
                                            news.realPostContent
                                            NewsModel.NorPostItem(news)
                                        } else {
                                            NewsModel.CommonNewsItem(news)
                                        }
                                    }
                                newsLiveData.loadKey = 2
                                newsLiveData.noNetWork = newsModelList.isEmpty()
                                newsLiveData.news = newsModelList
                                // Re-enabled so the next call retries the request with the same
                                // token instead of replaying the cache.
                                preferenceHasMore = true
                                preferenceNewsLiveData.postValue(newsLiveData)
                            }
                        }
                    ) { pageResponse ->
                        preferenceErrorCount = 0
                        val token = pageResponse.token
                        preferenceToken = token
                        // An empty token marks the last page. A non-empty one is the cursor for
                        // the next request.
                        preferenceHasMore = token.length > 0
                        newsLiveData.loadKey = pageResponse.nextPage
                        val list = pageResponse.list
                        if (!list.isNullOrEmpty()) {
                            val newsIdList = ArrayList<Long>()
                            for (news in list) {
                                // Ids are reset before they are collected, so the new-item count
                                // and distinctBy both use the reset values.
                                news.resetNewsId()
                            }
                            val responseNewsList = list.map {
                                newsIdList.add(it.newsId)
                                it
                            }
                            // The count compares ids, e.g. cached {1,2,3} and response {2,3,4,5}
                            // give 2. With an empty cache every response item counts, duplicates
                            // included.
                            if (page == 0) {
                                // Count the news that were not in the list before the refresh
                                val newCount = if (preferenceNewsList.isEmpty()) {
                                    responseNewsList.size
                                } else {
                                    val oldIds = preferenceNewsList.map { it.newsId }
                                    newsIdList.filter { !oldIds.contains(it) }.size
                                }
                                if (newCount > 0) {
                                    NewsRefreshEvent.onEvent(newCount, "Preference")
                                }
                                // The old list is cleared only after counting, because the count
                                // needs its ids.
                                preferenceNewsList.clear()
                            }
                            preferenceNewsList.addAll(responseNewsList)
                            // The whole accumulated list is rebuilt on every page. distinctBy
                            // keeps the first item with each newsId, and blocked items are
                            // dropped.
                            val newsModelList = preferenceNewsList.distinctBy { it.newsId }
                                .filter { !BlockUserHelper.isBlocked(it, false) }
                                .map { news ->
                                    if (news.objType == ObjTypeEnum.Post.type) {
                                        news.realPostContent
                                        NewsModel.NorPostItem(news)
                                    } else {
                                        NewsModel.CommonNewsItem(news)
                                    }
                                }
                            val resultList = ArrayList<NewsModel>()
                            resultList.addAll(newsModelList)
                            // The end marker is added only on the final page.
                            if (!preferenceHasMore) {
                                resultList.add(NewsModel.BottomItem(""))
                            }
                            newsLiveData.news = resultList
                        } else {
                            // An empty page posts an empty list while the cached list stays as it
                            // was. The token and has-more flag above are still updated.
                            newsLiveData.news = ArrayList()
                        }
                        preferenceNewsLiveData.postValue(newsLiveData)
                    }
                } catch (e: Throwable) {
                    // Anything thrown outside the failure callback is reported, and nothing is
                    // posted for this call.
                    CrashReporter.report("getPreferenceNews", e)
                }
            }
        }
    }

    // ---------------------- Topic News ----------------------
    fun getTopicNewsList(topicId: String, page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newsLiveData = NewsLiveData(ArrayList(), page)
            val flow = ClientHolder.createRequestFlow {
                it.getTopicNewsList(topicId, topicToken)
            }
            ClientHolder.collectResult(
                flow,
                RequestOptions(
                    true,
                    object : ErrorFilter {
                        override fun filter(e: Throwable): Boolean {
                            return e is CancellationException
                        }
                    }
                ),
                {
                    viewModelScope.launch {
                        val newsModelList = topicNewsList.map { NewsModel.CommonNewsItem(it) }
                        newsLiveData.noNetWork = newsModelList.isEmpty()
                        newsLiveData.news = newsModelList
                        topicHasMore = true
                        topicNewsLiveData.postValue(newsLiveData)
                    }
                }
            ) { pageResponse ->
                if (TextUtils.isEmpty(topicToken)) {
                    topicNewsList.clear()
                }
                val responseTopicId = pageResponse.topicId
                topicToken = pageResponse.token
                topicHasMore = !TextUtils.isEmpty(topicToken)
                newsLiveData.loadKey = pageResponse.nextPage
                val list = pageResponse.list
                if (!list.isNullOrEmpty()) {
                    // Each item is tagged with the response's topicId before it is stored.
                    list.map { it.topicId = responseTopicId }
                    topicNewsList.addAll(list)
                    val newsModelList = topicNewsList.distinctBy { it.newsId }
                        .filter { !BlockUserHelper.isBlocked(it, false) }
                        .map { NewsModel.CommonNewsItem(it) }
                    newsLiveData.news = newsModelList
                } else {
                    newsLiveData.news = ArrayList()
                }
                topicNewsLiveData.postValue(newsLiveData)
            }
        }
    }

    // ---------------------- Head Lines News ----------------------
    fun headLinesNews(page: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val newsLiveData = NewsLiveData(ArrayList(), page)
            val flow = ClientHolder.createRequestFlow {
                // Headlines are paged by page number, not by token.
                it.getHeadLinesNews(page)
            }
            ClientHolder.collectResult(
                flow,
                RequestOptions(
                        false,
                        HeadLinesCancellationFilter()
                ),
                {
                    viewModelScope.launch {
                        val newsModelList = mutableListOf<NewsModel>()
                        followNewsList.forEach {
                            newsModelList.add(NewsModel.CommonNewsItem(it))
                        }
                        newsLiveData.noNetWork = newsModelList.isEmpty()
                        newsLiveData.news = newsModelList
                        isFirstFollowLoad = true
                        followNewsLiveData.postValue(newsLiveData)
                    }
                }
            ) { pageResponse ->
                newsLiveData.loadKey = pageResponse.nextPage
                val list = pageResponse.list
                if (!list.isNullOrEmpty()) {
                    // Within this class followNewsList is only ever appended to, so every page
                    // adds to it and nothing is removed or deduplicated.
                    followNewsList.addAll(list)
                }
                val newsModelList = mutableListOf<NewsModel>()
                followNewsList.forEach {
                    newsModelList.add(NewsModel.CommonNewsItem(it))
                }
                newsLiveData.news = newsModelList
                followNewsLiveData.postValue(newsLiveData)
            }
        }
    }
}
