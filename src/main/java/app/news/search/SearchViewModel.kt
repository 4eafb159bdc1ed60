/*
 * Backs a search screen that runs several searches at once: news, video, media, posts, and a check
 * for recommended media. Each result stream keeps its own paging cursor between calls, either a
 * token or a page number, and most also keep an accumulated list. Each call launches an IO
 * coroutine, sends a request through RsApi, and posts the outcome to a LiveData, so observers
 * receive results asynchronously. Callers choose between starting over and loading the next page
 * by passing refresh flags or resetting nextPage. Search history is handled by top-level functions
 * that receive this view model.
 */
package app.news.search

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.ErrorFilter
import api.RequestOptions
import app.home.FollowViewModel
import app.network.CommonFetcher
import app.network.NewsFetcher
import app.network.PostFetcher
import app.network.RsApi
import app.repository.MmkvNewsRepository
import app.util5.AppScopes
import app.util5.BlockUserHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SearchViewModel : FollowViewModel() {
    private val searchTracker = MmkvNewsRepository()
    val searchHistory = MutableLiveData<List<String>>()//搜索历史
    val searchKeyword = MutableLiveData<String>()//搜索关键词
    /**
     * getSearchMedias uses this as its keyword; while it is empty, no media request is sent.
     */
    val queryState = MutableStateFlow("")
    /**
     * Set to false when the keyword is empty, and to true once a media request finishes, whether
     * it succeeds or fails.
     */
    val searchEmpty = MutableLiveData<Boolean>()//推荐媒体的时候走他

    val newsResult = MutableLiveData<NewsLiveData>()//搜索新闻列表的时候走他
    private val newsList = ArrayList<News>()
    /**
     * An empty token requests the first news page. After each success it holds the response token,
     * and an empty response token stops further loading.
     */
    var nextToken = ""
    /**
     * The media page to request next. Callers reset it to 1 to start over, and a successful
     * response replaces it with the returned next page.
     */
    var nextPage = 1
    var isRefreshing = false
    var isFirstPage = true
    var canLoadMore = true//新闻是否还支持加载

    //视频的token和数据
    var videoToken = ""
    private var hasMoreVideo = true//视频是否还支持加载
    val videoResult = MutableLiveData<List<NewsModel>>()
    private val videoList = arrayListOf<News>()

    //媒体的数据
    private var hasMoreMedia = true//媒体是否还支持加载
    val mediaResult = MutableLiveData<List<NewsMediaV2>>()

    //Post的分页
    private var hasMorePost = true
    private var postToken = ""
    private var postSearchJob: Job? = null
    val postResult = MutableLiveData<List<NewsModel>>()
    private val postList = arrayListOf<News>()
    private val followMediaCache by lazy { HashMap<Int, NewsMediaV2>() }

    /** The stored search history, published to searchHistory (see RequestSearchHistoryJob). */
    fun requestSearchHistory() = app.news.search.requestSearchHistory(this)

    /** Puts key in front of the stored history and publishes it (see AddSearchHistoryJob). */
    fun addSearchHistory(key: String) = app.news.search.addSearchHistory(this, key)

    /** Empties the stored history and publishes the empty list (see ClearSearchHistoryJob). */
    fun clearHistory() = clearSearchHistory(this)

    /**
     * Only the outcome of the request matters here: the response body is ignored, and a success or
     * failure just sets searchEmpty. A null or empty keyword posts false without sending a
     * request.
     */
    fun submitRecommendMedia(keyWord: String?) {//推荐媒体的时候走接口
        if (TextUtils.isEmpty(keyWord)) {
            searchEmpty.postValue(false)
            return
        }
        viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            RsApi.request2Callback(
                request = RsApi.requestFlow { CommonFetcher.searchMedia(keyWord) },
                options = RequestOptions(true, ErrorFilter { it is CancellationException }),
                success = {
                    //请求成功
                    searchEmpty.postValue(true)
                },
                error = {
                    searchEmpty.also {
                        // A failure posts true only when the current value is false, so a value
                        // that was never set stays unset.
                        if (it.value == false) {
                            it.postValue(true)//失败了也显示无搜索结果
                        }
                    }
                }
            )
        }
    }


    /**
     * The refresh flag resets the paging cursor, while isRefresh is only passed on to the fetcher.
     * A blank key, or a call made after the last page, posts nothing.
     */
    fun getSearchNews(searchKey: String, refresh: Boolean, isRefresh: Boolean) {//搜索新闻列表的时候走他
        if (searchKey.trim().isEmpty()) {
            return
        }
        if (refresh) {
            nextToken = ""
            canLoadMore = true
        }
        if (canLoadMore) {
            viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                // Created before the request so the error path can post an empty result with a
                // count of 0.
                val result = NewsLiveData(arrayListOf(), 0)
                RsApi.request2Callback(
                    request = RsApi.requestFlow { NewsFetcher.searchNews(nextToken, searchKey, isRefresh) },
                    options = RequestOptions(true, ErrorFilter { it is CancellationException }),
                    success = {
                        nextToken = it.token
                        canLoadMore = !TextUtils.isEmpty(nextToken) //如果PageToken存在就继续加载
                        // A refresh (a new query) starts a new list, so a query that finds nothing
                        // shows nothing of the last one.
                        if (refresh) {
                            // Clearing happens only on a successful refresh, so an empty new query
                            // still replaces the previous list.
                            newsList.clear()
                        }
                        if (!it.list.isNullOrEmpty()) {
                            // Ids are reset before the items join the list, so the deduplication
                            // below compares the reset ids.
                            it.list.forEach { news -> news.resetNewsId() }
                            newsList.addAll(it.list)
                        } else {
                            result.news = arrayListOf()
                        }
                        result.news = newsList.distinctBy { news -> //进行任何操作(例如判断)操作之前先对列表去重,只判断newId(内容大部分为空)
//                            ps: 有点区别
//                            distinct 先把list用HashSet<>()去重，再变List
//                            distinctBy 用 HashSet<>(),的add()方法进行去重
                            news.newsId
                        }.filterNot { news ->
                            BlockUserHelper.isNewsBlocked(news, false)
                        }.map { news ->
                            NewsModel.SearchNewsItem(news)
                        }
                        newsResult.postValue(result)
                    },
                    error = {
                        newsResult.postValue(result)
                    }
                )
            }
        }
    }

    /**
     * Media results are published one page at a time rather than accumulated. An empty queryState
     * sends nothing and posts nothing.
     */
    fun getSearchMedias() {
        // Callers set nextPage to 1 to search from the start (a new keyword or a refresh).
        if (nextPage == 1) {
            hasMoreMedia = true
        }
        if (!hasMoreMedia) {//表示暂时不支持加载了
            return
        }
        if (queryState.value.isNotEmpty()) {
            val mediaFlow = RsApi.requestFlow {
                CommonFetcher.searchMedias(keyword = queryState.value, nextPage = nextPage)
            }
            viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                RsApi.request2Callback(
                    request = mediaFlow,
                    options = RequestOptions(true, ErrorFilter { it is CancellationException }),
                    success = {
                        isFirstPage = nextPage == 1
                        if (it.nextPage != nextPage) {//下一页和如果下一页当前页不一致同，需要置空，否则继续请求
                            hasMoreMedia = true//还是得加载
                            nextPage = it.nextPage
                        } else {
                            hasMoreMedia = false//如果下一页和当前页一致就移除加载更多
                        }
                        if (!it.list.isNullOrEmpty()) {
                            // Media whose id appears in the DAO's cached ids get followStatus 1.
                            // The map call is used only for this in-place change, and its result
                            // is discarded.
                            val mine = newsDb.newsMediaDao().getCachedIds()
                            it.list.map { media ->
                                if (mine.contains(media.mediaId)) {
                                    media.followStatus = 1
                                }
                            }
                            mediaResult.postValue(it.list.filterNot { media ->
                                BlockUserHelper.isMediaBlocked(media.mediaId)
                            })
                        } else {
                            mediaResult.postValue(ArrayList())
                        }
                    },
                    error = {
                        mediaResult.postValue(ArrayList())
                    }
                )
            }
        }
    }

    fun searchFromStart(searchKey: String) {
        // Cancelling the running job matters because searchPost drops any call made while a job is
        // active. Without it, the new query would be ignored until the old one finished.
        postSearchJob?.cancel()
        hasMorePost = true
        postToken = ""
        postList.clear()
        searchPost(searchKey)
    }

    fun searchPost(searchKey: String) {
        if (!hasMorePost) {
            return
        }
        // Only one post request runs at a time, and a call that arrives during an active request
        // is dropped rather than queued.
        if (postSearchJob != null && postSearchJob?.isActive == true) {
            return
        }
        postSearchJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            val newsFlow = RsApi.requestFlow { PostFetcher.searchPost(searchKey, postToken) }.catch { e ->
                e.message
                // A failing flow publishes an empty list, which replaces the posts shown so far.
                postResult.postValue(ArrayList())
            }
            RsApi.requestWithCallback(newsFlow) {
                // Starts from every post collected so far, so each emission carries the full list
                // plus the new page.
                val cnt = ArrayList<NewsModel>()
                postList.forEach { news -> cnt.add(NewsModel.NorPostItem(news)) }
                if (it != null) {
                    if (TextUtils.isEmpty(it.token)) {
                        hasMorePost = false//如果没有token,后台说没有数据,不允许加载
                    } else {
                        hasMorePost = true//有就继续加载
                        postToken = it.token
                    }
                    if (!it.list.isNullOrEmpty()) {
                        for (i in it.list.indices) {
                            // The user to check comes from the election content when it exists,
                            // otherwise from the post content, and falls back to 0L when neither
                            // is present.
                            val realElectionContent = it.list[i].realElectionContent
                            val norual = if (realElectionContent != null) {
                                realElectionContent.userId
                            } else {
                                it.list[i].realPostContent?.userId ?: 0L
                            }
                            // A post from a blocked user is neither stored nor shown, so later
                            // pages will not bring it back.
                            if (!BlockUserHelper.isUserBlocked(norual)) {
                                it.list[i].resetNewsId()
                                postList.add(it.list[i])
                                val norPostItem = NewsModel.NorPostItem(it.list[i])
                                cnt.add(norPostItem)
                            }
                        }
                    }
                }
                // This is posted even when the callback value is null, in which case the
                // previously collected posts are simply re-published.
                postResult.postValue(cnt)
            }
        }
    }

    /**
     * Works like getSearchNews, but a single isRefresh flag both resets the token and decides
     * whether to clear the list.
     */
    fun getSearchVideo(searchKey: String, isRefresh: Boolean) {
        if (searchKey.trim().isEmpty()) {
            return
        }
        if (isRefresh) {
            videoToken = ""
            hasMoreVideo = true
        }
        if (hasMoreVideo) {
            viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                RsApi.request2Callback(
                    request = RsApi.requestFlow { NewsFetcher.searchVideoNews(videoToken, keyword = searchKey) },
                    options = RequestOptions(true, ErrorFilter { it is CancellationException }),
                    success = {
                        videoToken = it.token
                        hasMoreVideo = !TextUtils.isEmpty(videoToken)
                        if (!it.list.isNullOrEmpty()) {
                            // The list is cleared only when a refresh returns items. A refresh
                            // that finds nothing leaves the old videos in place, and they are
                            // posted again.
                            if (isRefresh) {
                                videoList.clear()
                            }
                            videoList.addAll(it.list)
                        }
                        val result = videoList.distinctBy { news -> //进行任何操作(例如判断)操作之前先对列表去重,只判断newId(内容大部分为空)
                            news.newsId
                        }.filterNot { news ->
                            BlockUserHelper.isNewsBlocked(news, false)
                        }.map { news ->
                            NewsModel.CommonNewsItem(news)
                        }
                        videoResult.postValue(result)
                    },
                    error = {
                        videoResult.postValue(ArrayList())
                    }
                )
            }
        }
    }


}
