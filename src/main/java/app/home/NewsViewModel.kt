/*
 * Loads the home screen's news feeds through ClientHolder request flows and posts each page as a
 * NewsLiveData to the LiveData its screen observes. Each feed pairs a list that grows across pages
 * with paging state, such as a token or key, a has-more flag or an isFirst*Load flag. A first-page
 * call resets that state and later calls continue from it. For several feeds, a call made after
 * paging has ended posts an empty page or the cached list without sending a request. Loaders
 * launch in viewModelScope, most of them on Dispatchers.IO or Default, and publish through
 * postValue. The for-you first page runs forYouNews, which fetches side cards concurrently and
 * merges them with the recommended news, before loadMoreNews requests the feed itself.
 */
package app.home

import androidx.lifecycle.viewModelScope
import api.RequestOptions
import app.chat.ClientHolder
import app.dao.NewsMediaQuery
import app.game.word.GuessWordNewsReq
import app.network.createRequestFlow
import app.util5.BlockUserHelper
import app.util5.CrashReporter
import com.telrenia.android.localnews.model.ZalneLixNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.City
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PreferenceNewsReq
import com.telrenia.android.localnews.network.req.NewestReq
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import com.telrenia.android.localnews.ui.election.ElectionActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ErrorFilter
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.rsp.NewsCategory
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import app.analytics.FeatureManager
import app.callbacks.MultiActionHandler
import app.dao.UiActionHandler
import app.follow.LocalFollowCityRepository
import app.hotnews.HotNewsViewModel
import app.location.CityLocator
import app.popup.PopNewsFetchCoroutine
import app.popup.RecommendNewsPop
import kotlinx.coroutines.flow.first
import app.util5.AppScopes
import app.util5.ToastUtils as ToastUtil
import com.telrenia.android.localnews.model.ZalneLixInfo
import com.telrenia.android.localnews.model.ext.PairMediatorLiveData
import com.telrenia.android.localnews.network.req.PopRecommendType
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.ElectionScheduleResp
import kotlinx.coroutines.withContext
import java.util.Objects
import app.appconfig.FetchAppConfig
import app.util5.DateUtils
import app.util5.KvStore
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.telrenia.android.localnews.ui.settings.CitySearchActivity

/**
 * Holds the list and LiveData for each feed (city, local, follow, election, topic, discover,
 * extra). Each load* call posts one NewsLiveData whose loadKey is the requested offset, so
 * observers can tell a refresh from a next page.
 *
 * Holds three feeds (preference, topic and headlines). Each keeps the list gathered so far across
 * pages and posts a rebuilt NewsLiveData through postValue, because the requests run on
 * Dispatchers.IO.
 */
class NewsViewModel : FollowViewModel() {

    /** The top news shown as the first card of the for-you feed. */
    val recommendList = ArrayList<News>()
    /**
     * Receives the merged list built by forYouNews: the recommended news first, then the side
     * cards, then the for-you page returned by the server.
     */
    val recommendListChange = MutableLiveData<List<Any>>()
    /**
     * The for-you feed's pages, filled by FeedPageHandler in loadMoreNews; a later page is only
     * requested while this list is non-empty.
     */
    val forYouNewsList = ArrayList<News>()
    /**
     * Sent as the start key of ForyouNewsReq in forYouNews.
     */
    var forYouStartKey = ""
    /**
     * Sent as the end key of ForyouNewsReq; loadMoreNews stores the string its FeedPageHandler
     * callback receives here, so the next forYouNews call continues from it.
     */
    var forYouEndKey = ""
    /** Retries of the preference and followed-city feeds after a network error. */
    var retryCount = 0
    var followRetryCount = 0
    /** Whether the "today in history" tip of the news header may show. */
    val tipEnabled = MutableLiveData<Boolean>()

    /** Whether that tip is due to show now (at most once a day). */
    val tipPending = MutableLiveData<Boolean>()

    /**
     * Guards forYouNews against overlapping runs. It is only touched inside viewModelScope
     * coroutines that run on its main dispatcher, and it is cleared in a finally block so a failed
     * or cancelled run does not block later ones.
     */
    private var isForYouLoading = false

    /**
     * Returns the launched Job so loadMoreNews(0) can join it. When a run is already in progress,
     * the new Job ends at once without posting anything, so joining it does not wait for the
     * running one.
     */
    fun forYouNews(page: Int) = viewModelScope.launch {
        if (isForYouLoading) {
            return@launch
        }
        isForYouLoading = true
        try {
        // The five side-card fetches run concurrently as children of this coroutine, and awaitAll
        // waits for all of them. If any one throws, the others are cancelled and nothing is
        // posted, but the finally block still clears isForYouLoading.
        val tasks = listOf(
            async {
                // Clearing before addAll replaces the recommended news on each run instead of
                // appending to the old list.
                recommendList.clear()
                recommendList.addAll(repository.suspendTopNews(true))
            },
            async {
                ElectionActivity.Companion.From.Home
                // The fetched card is stored in a field and is inserted into the merged list
                // below. When the fetch fails, null is stored and no card is added.
                foryouElectionItem = fetchElectionSchedule(this@NewsViewModel, 3)
            },
            async {
                zalneLixNews = fetchZalneLix()
            },
            async {
                editorChoiceNews = EditorChoiceReq.getEditorChoiceNews()
            },
            async {
                topNews = GuessWordNewsReq.getGuessWordNews() as? News
            }
        )
        tasks.awaitAll()
        // The for-you page is requested only after every side card is ready. A missing response,
        // data or list at any level yields null, and then only the recommended news and cards are
        // posted.
        val ret = FeatureManager.runWithRetry(ClientHolder.instance) {
            it.getForYouNews(ForyouNewsReq(forYouStartKey, page, forYouEndKey))
        }.data?.data?.list
        val data = mutableListOf<Any>()
        data.addAll(recommendList)
        // Side cards are added only when at least five recommended news exist. The election card
        // goes to index 4 and the others follow the recommended news. Example: with 6 recommended
        // news, the election card lands at index 4 and pushes news 5 and 6 to indices 5 and 6.
        // ZalneLix, guess-word and editor's-choice cards come next, then the feed page. With only
        // 4 recommended news, no card is added.
        if (data.size >= 5) {
            foryouElectionItem?.let {
                data.add(4, it)
            }
            zalneLixNews?.let {
                data.add(it)
            }
            topNews?.let {
                data.add(it)
            }
            editorChoiceNews?.let {
                data.add(it)
            }
        }
        ret?.let {
            data.addAll(it)
        }
        // setValue is allowed here because viewModelScope runs this coroutine on the main thread.
        recommendListChange.setValue(data)
        } finally {
            isForYouLoading = false
        }
    }

    var editorChoiceNews: News? = null

    /**
     * refreshTime 1 marks the first page; only that page rebuilds the follow-media header, and
     * every result is posted to cityNewsLiveData.
     */
    fun followNews(refreshTime: Int) = viewModelScope.launch {
        try {
            val remoteNews = NewsLiveData(mutableListOf(), refreshTime)
            var followNewsItem: NewsModel.FollowMediaItem? = null
            if (refreshTime == 1) {
                System.currentTimeMillis()
                // The header is built from the locally loaded followed media before the network
                // request starts.
                val mediaList = mediaRepository.loadMediaList()
                // the header shows at most four followed media
                val localNews = ArrayList<NewsMediaV2>()
                // Keeps the first four media while the header still carries the full count.
                // Example: 7 followed media give a header with 4 entries and a count of 7.
                for ((index, media) in mediaList.withIndex()) {
                    if (index >= 4) {
                        break
                    }
                    localNews.add(media)
                }
                followNewsItem = NewsModel.FollowMediaItem(localNews, mediaList.size)
                // The header is posted on its own right away, so it can show before the news
                // request answers.
                mediaItemLiveData.postValue(followNewsItem)
            }

            val result: Flow<Any?> = ClientHolder.createRequestFlow(
                NewsMediaQuery(
                    refreshTime, 2
                )
            )
            ClientHolder.collectResult(result,
                RequestOptions(true) { false },
                {
                    val list = mutableListOf<NewsModel>()
                    followNewsItem?.let {
                        list.add(it)
                    }
                    remoteNews.news = list
                    remoteNews.loadKey = refreshTime
                    cityNewsLiveData.postValue(remoteNews)
                },
                { data: PageResponse<News> ->
                    if (refreshTime == 1) {
                        // A first-page response replaces the city news gathered before instead of
                        // appending to them.
                        cityNewsList.clear()
                    }
                    // Paging goes on while the server's nextPage differs from the page just asked
                    // for; loadNewsList reads this flag. Example: refreshTime 1 with nextPage 2
                    // sets it true; nextPage 1 sets it false, and a bottom item closes the list.
                    isFirstLocalLoad = data.nextPage != refreshTime
                    if (data.list.isNullOrEmpty()) {
                        val list = mutableListOf<NewsModel>()
                        followNewsItem?.let {
                            list.add(it)
                        }
                        remoteNews.news = list
                    } else {
                        cityNewsList.addAll(data.list)

                        // Duplicates keep their first occurrence by newsId, and blocked news is
                        // dropped before mapping. The header goes to index 0, ahead of the news
                        // and the bottom item.
                        val cityNewsDistinctList = cityNewsList.distinctBy { it.newsId }
                        val filterCityNews = cityNewsDistinctList.filter {
                            !BlockUserHelper.isNewsBlocked(
                                it, false
                            )
                        }
                        val list = filterCityNews.map { NewsModel.CommonNewsItem(it) }
                        val newsList = mutableListOf<NewsModel>()
                        newsList.addAll(list)

                        if (!isFirstLocalLoad) {
                            newsList.add(NewsModel.BottomItem(""))
                        }
                        followNewsItem?.let {
                            newsList.add(0, it)
                        }
                        remoteNews.news = newsList
                    }
                    // On success, loadKey carries the server's next page rather than the page
                    // requested, unlike in the failure path.
                    remoteNews.loadKey = data.nextPage
                    cityNewsLiveData.postValue(remoteNews)
                }
            )
        } catch (throwable: Throwable) {
            CrashReporter.recordThrowable("followNews", throwable)
        }
    }


    /**
     * The preference feed shared by getPreferenceNews and loadCategoryNews: both append to this
     * list and read and write the same token and has-more flag.
     */
    val preferenceNewsLiveData = MutableLiveData<NewsLiveData>()
    val preferenceNewsList = ArrayList<News>()
    var preferenceHasMore = true
    /**
     * The cursor sent with the next preference request; empty asks for the first page, and an
     * empty token in a response ends paging.
     */
    var preferenceToken: String = ""
    /**
     * Reset to zero on each successful preference response.
     */
    var preferenceErrorCount = 0

    /**
     * The topic feed of getTopicNewsList: the news gathered so far, whether more pages remain, and
     * the cursor of the next page.
     */
    val topicNewsLiveData = MutableLiveData<NewsLiveData>()
    val topicNewsList = ArrayList<News>()
    var topicHasMore = true
    var topicToken: String? = ""
    /**
     * The topic that topicToken belongs to; a request for another topic discards the token and
     * starts over.
     */
    private var topicTokenId: String? = null


    /**
     * Returns true only for CancellationException; it is the error filter of the headlines
     * request.
     */
    class HeadLinesCancellationFilter : ErrorFilter {
        override fun filter(e: Throwable): Boolean {
            return e is CancellationException
        }
    }

    /**
     * Posts the cached headlines when their request has failed; noNetWork is set when nothing is
     * cached.
     */
    class HeadLinesNewsLocalUpdate(private val viewModel: NewsViewModel, private val data: NewsLiveData) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * The scope argument is not used. Setting isFirstFollowLoad lets the next loadFollowNews
         * call send a request again instead of posting an empty page.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            val newsModelList = viewModel.followNewsList.map { NewsModel.CommonNewsItem(it) }
            data.noNetWork = newsModelList.isEmpty()
            data.news = newsModelList
            viewModel.isFirstFollowLoad = true
            viewModel.followNewsLiveData.postValue(data)
        }
    }

    /**
     * Posts the cached preference news of the category's feed when its request has failed, and
     * re-enables paging so the next call retries the request with the same token instead of
     * replaying the cache.
     */
    class PreferenceNewsLocalUpdate(private val viewModel: NewsViewModel, private val category: NewsCategory, private val data: NewsLiveData) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            // Same mapping as the success path: duplicates removed by newsId, blocked news
            // dropped, and Post-type news turned into NorPostItem after getRealPostContent is
            // called on it.
            val newsModelList = viewModel.preferenceNewsList.distinctBy { it.newsId }
                .filter { !BlockUserHelper.isBlocked(it, false) }
                .map { news ->
                    if (news.objType == ObjTypeEnum.Post.type) {
                        news.getRealPostContent()
                        NewsModel.NorPostItem(news)
                    } else {
                        NewsModel.CommonNewsItem(news)
                    }
                }
            data.noNetWork = newsModelList.isEmpty()
            data.news = newsModelList
            viewModel.preferenceHasMore = true
            viewModel.preferenceNewsLiveData.postValue(data)
        }
    }

    // ---------------------- Preference News ----------------------
    fun getPreferenceNews(category: NewsCategory, page: Int) {
        // Runs on Dispatchers.IO, which is why every result below is published with postValue.
        viewModelScope.launch(Dispatchers.IO) {
            // Page 0 restarts paging, so a refresh asks for the first page even after the feed has
            // ended.
            if (page == 0) {
                preferenceToken = ""
                preferenceHasMore = true
            }
            // Once the feed has ended, no request is sent and the cached list is posted again with
            // the requested page as loadKey. This path drops no blocked news and adds no bottom
            // item.
            if (!preferenceHasMore) {
                // Nothing more to load: show the cached list again
                val newsLiveData = NewsLiveData(ArrayList(), page)
                newsLiveData.news = preferenceNewsList.distinctBy { it.newsId }
                    .map { news ->
                        if (news.objType == ObjTypeEnum.Post.type) {
                            news.getRealPostContent()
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
                    // Sends the category id with the current cursor; an empty cursor asks for the
                    // first page.
                    val flow = ClientHolder.createRequestFlow {
                        it.getCategoryNews(PreferenceNewsReq(category.id, preferenceToken))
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
                            newsLiveData.loadKey = page
                            // The cached list is posted from a new coroutine on viewModelScope's
                            // main dispatcher, with loadKey set to the requested page.
                            viewModelScope.launch {
                                PreferenceNewsLocalUpdate(this@NewsViewModel, category, newsLiveData)(this)
                            }
                        }
                    ) { pageResponse ->
                        preferenceErrorCount = 0
                        val token = pageResponse.token
                        // The new cursor is stored before the list is handled; an empty token ends
                        // paging. Example: a response with token "" sets preferenceHasMore false,
                        // so a bottom item is appended, and the next non-zero page reposts the
                        // cache.
                        preferenceToken = token
                        preferenceHasMore = token.length > 0
                        newsLiveData.loadKey = pageResponse.nextPage
                        val list = pageResponse.list
                        if (!list.isNullOrEmpty()) {
                            val newsIdList = ArrayList<Long>()
                            for (news in list) {
                                // News ids are reset before they are collected, so the new-count
                                // comparison below uses the reset ids.
                                news.resetNewsId()
                            }
                            // Copies each id into newsIdList while keeping the same news objects
                            // in the same order.
                            val responseNewsList = list.map {
                                newsIdList.add(it.newsId)
                                it
                            }
                            // On a refresh, the news whose ids were not already cached are
                            // counted. Example: cached ids {1,2,3} and response ids {2,3,4,5} give
                            // a count of 2, reported as NewsRefreshEvent(2, "Preference"). An
                            // empty cache counts the whole response. The cache is then cleared so
                            // the response replaces it.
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
                                preferenceNewsList.clear()
                            }
                            preferenceNewsList.addAll(responseNewsList)
                            val newsModelList = preferenceNewsList.distinctBy { it.newsId }
                                .filter { !BlockUserHelper.isBlocked(it, false) }
                                .map { news ->
                                    if (news.objType == ObjTypeEnum.Post.type) {
                                        news.getRealPostContent()
                                        NewsModel.NorPostItem(news)
                                    } else {
                                        NewsModel.CommonNewsItem(news)
                                    }
                                }
                            val resultList = ArrayList<NewsModel>()
                            resultList.addAll(newsModelList)
                            // A bottom item closes the list when the server gave no next token.
                            if (!preferenceHasMore) {
                                resultList.add(NewsModel.BottomItem(""))
                            }
                            newsLiveData.news = resultList
                        } else {
                            // An empty page posts no items but keeps the cached list and the new
                            // cursor for later pages.
                            newsLiveData.news = ArrayList()
                        }
                        preferenceNewsLiveData.postValue(newsLiveData)
                    }
                } catch (e: Throwable) {
                    CrashReporter.recordThrowable("getPreferenceNews", e)
                }
            }
        }
    }

    // ---------------------- Topic News ----------------------
    fun getTopicNewsList(topicId: String, page: Int) {
        // Runs on Dispatchers.IO and always sends a request, even after the topic feed has ended.
        viewModelScope.launch(Dispatchers.IO) {
            // Page 0, or another topic, starts again from the first page.
            if (page == 0 || topicId != topicTokenId) {
                topicToken = ""
                topicHasMore = true
            }
            topicTokenId = topicId
            val newsLiveData = NewsLiveData(ArrayList(), page)
            val flow = ClientHolder.createRequestFlow {
                // A null token is sent as an empty string, which asks for the first page.
                it.specialNewsList(hashMapOf<String, Any>("special_id" to topicId, "token" to (topicToken ?: "")))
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
                    // On failure, the cached topic news is posted from the main dispatcher with
                    // the requested page as loadKey. noNetWork is set only when nothing is cached,
                    // and paging is re-enabled.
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
                    // Every news item of the page is tagged with the topic id the response
                    // reports.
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
        // Each call requests the page after the one stored in currentCityId and lastRequestTime,
        // whatever page number is passed; the number is only the starting loadKey.
        viewModelScope.launch(Dispatchers.IO) {
            val newsLiveData = NewsLiveData(ArrayList(), page)
            val flow = ClientHolder.createRequestFlow {
                // Headlines are paged by the token and the last create time of the page before.
                it.getNewestList(NewestReq(currentCityId, 1, lastRequestTime))
            }
            // This request uses false as its first option, unlike the preference and topic
            // requests, and passes the headlines cancellation filter.
            ClientHolder.collectResult(
                flow,
                RequestOptions(
                        false,
                        HeadLinesCancellationFilter()
                ),
                {
                    // On failure, the headlines gathered so far are posted from the main
                    // dispatcher.
                    viewModelScope.launch { HeadLinesNewsLocalUpdate(this@NewsViewModel, newsLiveData)(this) }
                }
            ) { pageResponse ->
                newsLiveData.loadKey = pageResponse.nextPage
                // The next page is asked with this page's token and last create time.
                currentCityId = pageResponse.token
                lastRequestTime = pageResponse.maxCreateTime
                val list = pageResponse.list
                if (!list.isNullOrEmpty()) {
                    // Pages are appended with no de-duplication and no reset on page 0, and the
                    // whole gathered list is rebuilt and posted on every response.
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

    /**
     * isFollowingCurrentCity returns false unless this is 1.
     */
    var newsTabType = 0
    /** The cursor of the topic feed's next page, sent as its token. */
    var token = ""
    var pageIndex = 0
    var lastRequestTime = 0L
    var loadKey = 0
    var loadOffset = 0
    var zalneLixNews: ZalneLixNews? = null
    var latestNews: News? = null
    var topNews: News? = null
    /**
     * Set by forYouNews and inserted at index 4 of the merged for-you list.
     */
    var foryouElectionItem: NewsModel.ForyouElectionScheduleItem? = null
    var pendingIndex = 0
    /**
     * Incremented after every loadMoreNews run that sends or skips a request, including failed
     * ones.
     */
    var refreshCount = 0
    /**
     * Filled by loadMoreNews(0) from fetchLocalTopNews after forYouNews has finished.
     */
    var localTopHeaderItem: NewsModel.LocalTopHeaderItem? = null

    val followNewsLiveData = MutableLiveData<NewsLiveData>()
    /** The follow header of the last first page, posted as soon as it is built. */
    val mediaItemLiveData = MutableLiveData<NewsModel.FollowMediaItem>()
    val followNewsList = arrayListOf<News>()
    val topNewsLiveData = MutableLiveData<News>()
    /**
     * Receives the for-you feed's pages from loadMoreNews and the empty pages of postEmptyNews.
     */
    val localNewsLiveData = MutableLiveData<NewsLiveData>()
    val localNewsList = arrayListOf<News>()
    val electionLiveData = MutableLiveData<NewsLiveData>()
    val electionList = arrayListOf<News>()
    /**
     * Receives the pages of loadDiscoverNews, despite its name.
     */
    val topicLiveData = MutableLiveData<NewsLiveData>()
    val topicList = arrayListOf<News>()
    /**
     * Receives the pages of followNews and loadNewsList.
     */
    val cityNewsLiveData = MutableLiveData<NewsLiveData>()
    val cityNewsList = arrayListOf<News>()

    /**
     * Gates loadNewsList: while it is false, that method posts an empty page instead of sending a
     * request.
     */
    var isFirstLocalLoad = true
    /**
     * Gates loadMoreNews for pages after the first; page 0 always sets it back to true.
     */
    var isFirstForyouLoad = true
    /**
     * Gates loadFollowNews; HeadLinesNewsLocalUpdate sets it back to true after a failed headlines
     * request.
     */
    var isFirstFollowLoad = true
    /**
     * Holds the headlines cursor: headLinesNews sends it as the token of NewestReq and stores each
     * response's token here, and loadFollowNews clears it once paging has ended.
     */
    var currentCityId = ""
    var isFirstCityLoad = true

    /**
     * Receives the pages of loadTopicNews.
     */
    val discoverLiveData = MutableLiveData<NewsLiveData>()
    var isFirstTopicLoad = true
    val discoverList = arrayListOf<News>()
    val timeoutMillis = 100L
    val hotWordNewsLiveData = MutableLiveData<News>()
    val deepLinkNewsLiveData = MutableLiveData<News>()
    val zalneLixLiveData = MutableLiveData<Boolean>()
    /**
     * Built from deepLinkNewsLiveData and zalneLixLiveData.
     */
    val pairedNewsLiveData = PairMediatorLiveData(deepLinkNewsLiveData, zalneLixLiveData)
    var cityName = ""
    var cityId = ""
    var isLocalFirstPage = true
    var isRefreshing = true
    var keyword = ""
    var topicName = ""
    /**
     * Its suspendTopNews supplies the recommended news of forYouNews, the news of loadTopNews and
     * the menu-guide news.
     */
    val repository = HotNewsViewModel()
    val cachedItems = arrayListOf<Any>()
    var extraText = ""
    var extraKey = ""
    var isFirstExtraLoad = true
    val extraNewsLiveData = MutableLiveData<NewsLiveData>()
    val extraNewsList = arrayListOf<News>()

    init {
        val categoryLiveData = MutableLiveData<Any>()
    }

    val newsStateLiveData = MutableLiveData<Triple<Boolean, Boolean, News?>>()

    /**
     * Requests the next local page only while isFirstLocalLoad is true. Otherwise it posts an
     * empty page for the offset without sending a request.
     */
    fun loadNewsList(offset: Int) {
        if (isFirstLocalLoad) {
            viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                try {
                    // Offset 1 takes the first cached item's publish time and offset 2 the last
                    // one's; anything else, or an empty cache, gives 0. The value is only written
                    // to the log.
                    val startTime = when {
                        offset == 1 && cityNewsList.isNotEmpty() -> cityNewsList[0].getRealPublishTime()
                        offset == 2 && cityNewsList.isNotEmpty() -> cityNewsList[cityNewsList.size - 1].getRealPublishTime()
                        else -> 0L
                    }
                    AppLog.d("loadLocalNewsList: $offset,$startTime")
                    // Asks for a location when permission is granted but no location is known yet,
                    // and does so before the request is built.
                    if (CityLocator.isLocationPermissionAllowed() && CityLocator.locationInfo == null) {
                        NewsPageLoader.requestLocation()
                    }
                    val request = FeatureManager.createRequestFlow(ClientHolder.instance,
                        NewsMediaQuery(offset, 2)
                    )
                    val semanticUtils = RequestOptions(filterFirst = false, errorFilter = CancellationFilter())
                    // On a request error, an empty page for this offset is posted to
                    // cityNewsLiveData.
                    val widgetPool = { _: Throwable -> cityNewsLiveData.postValue(NewsLiveData(arrayListOf(), offset, true)) }
                    ClientHolder.instance.collectResult(
                        request,
                        semanticUtils,
                        widgetPool,
                        FeedPageHandler(cityNewsList, cityNewsLiveData, offset) { isFirstLocalLoad = it.isNotEmpty() },
                    )
                } catch (e: Throwable) {
                    CrashReporter.recordThrowable("getFollowCityNewsList", e)
                }
            }
        } else {
            // Once paging has ended, the empty page keeps the offset as loadKey, and the flag
            // stays false.
            NewsLiveData(arrayListOf(), offset).apply {
                this.loadKey = offset
                this.news = arrayListOf()
            }.also {
                isFirstLocalLoad = false
                cityNewsLiveData.postValue(it)
            }
        }
    }


    /** Reloads the home feed from its first page, as a pull-to-refresh does. */
    fun refreshData() = loadMoreNews(0)

    /**
     * Offset 0 re-enables paging, so a refresh always sends requests. A later offset posts an
     * empty page once the feed has ended.
     */
    fun loadMoreNews(offset: Int) {
        if (offset == 0) {
            isFirstForyouLoad = true
        }
        if (isFirstForyouLoad) {
            viewModelScope.launch(Dispatchers.Default) {
                try {
                    when (offset) {
                        0 -> {
                            // The first page's cards (recommended, election, hot event, editor's
                            // choice, word guess) are fetched before the feed.
                            forYouNews(offset).join()
                            // Fetched only after the forYouNews run has finished. Whatever result
                            // it returns, including null, overwrites the previous header.
                            localTopHeaderItem = fetchLocalTopNews(this@NewsViewModel)

                            val location = CityLocator.getCurrentCityAndStateAscii()
                            val options = RequestOptions(filterFirst = false)
                            // The for-you feed is requested with the current city and the offset.
                            // Its pages go into forYouNewsList and localNewsLiveData, and the
                            // callback's string becomes forYouEndKey for the next forYouNews call.
                            val deferred = FeatureManager.createRequestFlow(ClientHolder.instance,
                                PreferenceNewsFlowHandler(location, this@NewsViewModel, offset)
                            )
                            ClientHolder.instance.collectResult(
                                deferred,
                                options,
                                null,
                                FeedPageHandler(forYouNewsList, localNewsLiveData, offset) { forYouEndKey = it; isFirstForyouLoad = it.isNotEmpty() }
                            )
                        }

                        else -> {
                            when {
                                // With no first page gathered yet, a later offset sends no request
                                // and posts nothing.
                                forYouNewsList.isEmpty() -> {
                                }

                                else -> {
                                    val category = CityLocator.getCurrentCityAndStateAscii()
                                    ClientHolder.instance.collectResult(FeatureManager.createRequestFlow(ClientHolder.instance,
                                        PreferenceNewsFlowHandler(category, this@NewsViewModel, offset)
                                    ), RequestOptions(filterFirst = false), null,
                                        FeedPageHandler(forYouNewsList, localNewsLiveData, offset) { forYouEndKey = it; isFirstForyouLoad = it.isNotEmpty() }
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Any thrown error ends with an empty page for this offset, so the observer
                    // still gets an answer.
                    CrashReporter.recordThrowable("requestForYou", e)
                    postEmptyNews(offset)
                } finally {
                    refreshCount++
                }
            }
        } else {
            postEmptyNews(offset)
        }
    }

    /**
     * Requests news of the given city; only offset 0 asks for the first result to be filtered. The
     * error handler and the page handler share one NewsLiveData for this offset.
     */
    fun loadNewsByCity(offset: Int, cityId: String, cityName: String) {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                if (CityLocator.isLocationPermissionAllowed() && CityLocator.locationInfo == null) {
                    NewsPageLoader.requestLocation()
                }
                val request = FeatureManager.createRequestFlow(ClientHolder.instance,
                    Reports(cityId, cityName, this@NewsViewModel, 1)
                )
                val semanticUtils = RequestOptions(filterFirst = offset == 0, errorFilter = CancellationFilter())
                val liveData = NewsLiveData(arrayListOf(), offset)
                val widgetPool = NewsFetchErrorHandler(this@NewsViewModel, cityName, cityId, offset, liveData)
                ClientHolder.instance.collectResult(
                    request,
                    semanticUtils,
                    widgetPool,
                    FollowCityNewsJob.PageResponseHandler(this@NewsViewModel, offset, cityId, cityName, liveData)::handle,
                )
            } catch (e: Throwable) {
                CrashReporter.recordThrowable("getLocalCityNews", e)
            }
        }
    }

    /**
     * Returns a header only when the request had no error and its list is non-empty. A data value
     * of another type, an empty list or a thrown error yields null, and thrown errors are recorded
     * with CrashReporter.
     */
    suspend fun fetchLocalTopNews(viewModel: NewsViewModel): NewsModel.LocalTopHeaderItem? {
        var newsItem: NewsModel.LocalTopHeaderItem? = null
        try {
            val cityName = CityLocator.getCurrentCityAndStateAscii()
            val result = FeatureManager.runWithRetry(ClientHolder.instance) { getLocalTopNews(hashMapOf<String, Any>("city" to cityName)) }
            val pageResp = result.data as? BaseResponse<PageResponse<News>>
            val pageData = pageResp?.data
            val error = result.error
            if (error == null) {
                if (pageData?.list?.isNotEmpty() == true) {
                    pageData.list?.let { newsList ->
                        newsItem = NewsModel.LocalTopHeaderItem(newsList)
                    }
                }
            }
            error?.toString()
        } catch (e: Throwable) {
            e.toString()
            CrashReporter.recordThrowable("getLocalTopNews", e)
        }
        return newsItem
    }

    /**
     * Posts an empty page to localNewsLiveData with the offset as loadKey, which is the for-you
     * feed's answer when nothing can be loaded.
     */
    fun postEmptyNews(offset: Int) {
        val emptyData = NewsLiveData(arrayListOf(), offset).apply {
            this.loadKey = offset
            this.news = arrayListOf()
        }
        localNewsLiveData.postValue(emptyData)
    }


    /**
     * Returns null on a request error, on missing data, and when the news is blocked.
     */
    suspend fun fetchZalneLix(): ZalneLixNews? {
        val result = FeatureManager.runWithRetry(ClientHolder.instance) { ZalneLixNewsCoroutine(it)() }
        val err = result.error
        var news: ZalneLixNews? = null
        if (err != null) {
            err.message
        } else {
            news = (result.data as? BaseResponse<ZalneLixInfo>)?.data?.zalneLixNews
            news?.shortToString()
            if (news != null && BlockUserHelper.isNewsBlocked(news, false)) {
                news = null
            }
        }
        return news
    }


    /**
     * Loads the discover feed for the current city into localNewsList and posts its pages to
     * topicLiveData. The page callback stores its string in cityId and sets isRefreshing from
     * whether it is empty.
     */
    fun loadDiscoverNews(offset: Int) {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                if (CityLocator.isLocationPermissionAllowed() && CityLocator.locationInfo == null) {
                    NewsPageLoader.requestLocation()
                }
                val source = FeatureManager.createRequestFlow(ClientHolder.instance,
                    CityNewsQuery(CityLocator.getCurrentCityAndStateAscii(), offset, this@NewsViewModel)
                )
                ClientHolder.instance.collectResult(
                    source,
                    RequestOptions(filterFirst = offset == 0, errorFilter = CancellationFilter()),
                    null,
                    FeedPageHandler(localNewsList, topicLiveData, offset) { cityId = it; isRefreshing = it.isNotEmpty() },
                )
            } catch (e: Throwable) {
                // A failed later page only shows a toast, and only when AppLog.showLog is set; a
                // failed first page is recorded with CrashReporter.
                if (offset > 0) {
                    if (AppLog.showLog) {
                        ToastUtil.showToast("Offline mode: No new articles.")
                    }
                } else {
                    CrashReporter.recordThrowable("getNewsList", e)
                    e.toString()
                }
            }
        }
    }

    /**
     * Fills the same preferenceNewsList, token and has-more flag as getPreferenceNews, so a call
     * to either changes the paging state of the other.
     */
    fun loadCategoryNews(category: NewsCategory, offset: Int) {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                if (CityLocator.isLocationPermissionAllowed() && CityLocator.locationInfo == null) {
                    NewsPageLoader.requestLocation()
                }
                val deferred = FeatureManager.createRequestFlow(ClientHolder.instance,
                    PreferenceNewsLoader(offset, this@NewsViewModel, category)
                )
                ClientHolder.instance.collectResult(
                    deferred,
                    RequestOptions(filterFirst = offset == 0, errorFilter = CancellationFilter()),
                    null,
                    FeedPageHandler(preferenceNewsList, preferenceNewsLiveData, offset) { preferenceToken = it; preferenceHasMore = it.isNotEmpty() },
                )
            } catch (e: Throwable) {
                if (offset > 0) {
                    if (AppLog.showLog) {
                        ToastUtil.showToast("Offline mode: No new articles.")
                    }
                } else {
                    CrashReporter.recordThrowable("getNewsList", e)
                    e.toString()
                }
            }
        }
    }

    /**
     * Always loads into a page-0 container, so each call's result carries loadKey 0. The page
     * callback stores its string as the token field and keeps paging on only while that string is
     * non-empty.
     */
    fun loadTopicNews(topicId: String) {
        if (isFirstTopicLoad) {
            viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                try {
                    val container = NewsLiveData(arrayListOf(), 0)

                    val flow = FeatureManager.createRequestFlow(ClientHolder.instance,
                        MultiActionHandler(8, this@NewsViewModel, topicId)
                    )
                    ClientHolder.instance.collectResult(
                        flow,
                        RequestOptions(filterFirst = true, errorFilter = CancellationFilter()),
                        UiActionHandler(10, this@NewsViewModel, container),
                        FeedPageHandler(discoverList, discoverLiveData, 0) { token = it; isFirstTopicLoad = it.isNotEmpty() },
                    )
                } catch (e: Throwable) {
                    CrashReporter.recordThrowable("getTopicNewsList", e)
                }
            }
        } else {
            // Once paging has ended, an empty page is posted to discoverLiveData without sending a
            // request.
            NewsLiveData(arrayListOf(), 0).apply {
                this.news = arrayListOf()
            }.also {
                isFirstTopicLoad = false
                discoverLiveData.postValue(it)
            }
        }
    }

    /**
     * Sends a headlines request only while isFirstFollowLoad is true.
     */
    fun loadFollowNews(offset: Int) {
        if (isFirstFollowLoad) {
            viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
                if (CityLocator.isLocationPermissionAllowed() && CityLocator.locationInfo == null) {
                    NewsPageLoader.requestLocation()
                }
                // One page of headlines: HeadLinesPageHandler keeps the paging state (a next token allows the next page).
                HeadLinesNewsLoader(this@NewsViewModel, offset)()
            }
        } else {
            NewsLiveData(arrayListOf(), offset).apply {
                // Clearing the headlines cursor here means the next request after a reset starts
                // from an empty token.
                currentCityId = ""
                this.news = arrayListOf()
            }.also {
                isFirstFollowLoad = false
                followNewsLiveData.postValue(it)
            }
        }
    }

    /**
     * Puts the given position into the card. Errors are swallowed and return null without being
     * recorded, unlike fetchLocalTopNews.
     */
    suspend fun fetchElectionSchedule(viewModel: NewsViewModel, position: Int): NewsModel.ForyouElectionScheduleItem? {
        var electionItem: NewsModel.ForyouElectionScheduleItem? = null
        try {
            val result = FeatureManager.runWithRetry(ClientHolder.instance) { getUsScheduleCheck() }
            val scheduleResp = result.data as? BaseResponse<ElectionScheduleResp>
            val respData = scheduleResp?.data
            val error = result.error
            if (error == null) {
                if (respData?.list?.isNotEmpty() == true) {
                    Objects.toString(respData.list)
                    respData.list?.let { scheduleList ->
                        electionItem = NewsModel.ForyouElectionScheduleItem(scheduleList, position)
                    }
                }
            }
            error?.toString()
        } catch (e: Throwable) {
            e.toString()
        }
        return electionItem
    }

    /** Loads the top news; the first item is posted to topNewsLiveData. */
    suspend fun loadTopNews() {
        // Nothing is posted when the top-news list is empty.
        repository.suspendTopNews(true).firstOrNull()?.let { topNewsLiveData.postValue(it) }
    }

    // True on tab 1 when no city is followed or the only followed city is the current one.
    fun isFollowingCurrentCity(): Boolean {
        if (newsTabType != 1) return false
        // Locks on the follow list while reading it. Example: with one followed city that matches
        // the current service city, it returns true; with two followed cities, it returns false.
        return synchronized(LocalFollowCityRepository.getFollowList()) {
            when {
                LocalFollowCityRepository.getFollowList().isEmpty() -> true
                LocalFollowCityRepository.getFollowList().size == 1 -> {
                    val item = LocalFollowCityRepository.getFollowList()[0]
                    item.isSameCity(
                        CityLocator.getCurrentServiceCityId(),
                        CityLocator.getCurrentDisplayName()
                    )
                }

                else -> false
            }
        }
    }


    /**
     * The followed-city feed (FollowCityNewsJob): the news gathered so far, the token of the last
     * page as cursor, and whether more pages remain.
     */
    val categoryList = arrayListOf<News>()
    val categoryLiveData = MutableLiveData<NewsLiveData>()
    var lastCityName = ""
    var pageCursor = 0
    var hasMore = true
    /** The token of the category feed's next page. */
    var lastCityId = ""

    /** The local feed's city, read again before each queued local load. */
    var currentCity: City? = null

    fun refreshCurrentCity() {
        // Stores whatever CityLocator returns, which may be null.
        currentCity = CityLocator.getCurrentCity()
    }

    /** Loads one page of local news, e.g. the next one after an empty page that has more. */
    fun reloadLocalNews(page: Int) {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            // The local load runs in this launched coroutine's scope.
            LocalNewsCoroutine(page, this@NewsViewModel).run(this)
        }
    }

    /** Opens the location picker from the local feed, so the user can locate or pick another city. */
    fun showLocationSelector(context: Context) {
        val intent = Intent(context, com.telrenia.android.localnews.ui.settings.LocationActivity::class.java)
            .putExtra(CitySearchActivity.Launcher.INTENT_KEY_FROM, CitySearchActivity.Launcher.SOURCE_LOCAL)
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for startActivity to be
        // allowed.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Fires when the menu guide may be offered again; MainActivity then queues its popup. */
    val menuGuideLiveData = MutableLiveData<Boolean>()
    /** Fires when the menu's red dots may have changed. */
    val redDotLiveData = MutableLiveData<Boolean>()
    /** Fires once the start-up hot words are loaded, so MainActivity may show its queued dialogs. */
    val dialogReadyLiveData = MutableLiveData<Boolean>()
    /** The news the menu guide points at; null when there is none. */
    val menuGuideNewsLiveData = MutableLiveData<News?>()

    /** Loads the news the menu guide points at; with post, posts it even when there is none. */
    suspend fun loadMenuGuide(post: Boolean) {
        // Passes false, where loadTopNews and forYouNews pass true.
        val news = repository.suspendTopNews(false).firstOrNull()
        // Without post, a missing news item leaves the previous value in place. The red-dot signal
        // is posted in every case.
        if (post || news != null) {
            menuGuideNewsLiveData.postValue(news)
        }
        redDotLiveData.postValue(true)
    }

    /** Loads the hot-word news: a deep link's, else the start-up one; then the dialogs may show. */
    suspend fun loadHotWords(fromDeepLink: Boolean) {
        try {
            // Errors are not caught here, but the finally block still posts dialogReadyLiveData so
            // the queued dialogs are not held back.
            if (fromDeepLink) DeepLinkHotWordCoroutine(this)() else BackHotWordLoader(this)()
        } finally {
            dialogReadyLiveData.postValue(true)
        }
    }

    companion object {
        /**
         * Fetches the app config once a day; AppConfigUtils reads it back from "mmkv_app_config".
         * The safety map's crime types are fetched on every start.
         */
        suspend fun preloadConfig() {
            // The stored request date is compared with today's formatted date, so the config is
            // fetched at most when the dates differ.
            val today = DateUtils.formatDate(System.currentTimeMillis())
            if (KvStore.getString("mmkv_app_config_req_time") != today) {
                FetchAppConfig(today).fetchAppConfig()
            }
            crimeTypeConfigCoroutine()
        }
    }

    fun loadDeepLinkHotWord() {
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            // Holding RecommendNewsPop's mutex makes any other coroutine that locks it wait until
            // this fetch ends; the finally block releases it even on failure or cancellation.
            val mutex = RecommendNewsPop.mutex
            mutex.lock(null)
            try {
                val news = withContext(Dispatchers.Default) {
                    PopNewsFetchCoroutine(
                        null,
                        PopRecommendType.FIRST_BOOT_FORYOU.type
                    )
                }
                // A null result posts nothing, so the previous hot-word news stays in place.
                if (news != null) {
                    hotWordNewsLiveData.postValue(news)
                }
            } finally {
                mutex.unlock(null)
            }
        }
    }
}
