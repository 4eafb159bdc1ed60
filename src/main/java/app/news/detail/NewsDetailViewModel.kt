package app.news.detail

import com.telrenia.android.localnews.db.ReadNewsCoroutine
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.RequestOptions
import app.chat.ClientHolder
import app.home.FollowViewModel
import app.loadmore.Event
import app.network.createRequestFlow as requestFlow
import app.util5.BlockUserHelper
import app.util5.CoroutineErrorHandler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.meltevan.LongNewsMelteVan
import com.telrenia.android.localnews.meltevan.loadFirstNewsImage
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.CandidateH2hResp
import com.telrenia.android.localnews.network.rsp.NewsInfoRsp
import com.telrenia.android.localnews.network.rsp.RelateRsp
import com.telrenia.android.localnews.network.rsp.comment.Comment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class NewsDetailViewModel : FollowViewModel() {

    var currentNews: News? = null
    val loading = MutableLiveData<Boolean>()
    var pendingNews: News? = null

    val filteredNews = MutableLiveData<List<News>>()
    val relatedNews = MutableLiveData<List<News>>()
    val seenNewsIds = CopyOnWriteArrayList<Long>()

    val commentCount = MutableLiveData<Int>()
    val scrollPosition = MutableLiveData<Int>()
    val newsResult = MutableLiveData<Event<News?>>()
    val currentNewsLive = MutableLiveData<News>()
    val commentsPage = MutableLiveData<PageResponse<Comment>>()
    /** 1 when the shown news is a favourite, else 0; posted by favour events. */
    val favorState = MutableLiveData<Int>()
    /** Set while the state loaded as the article opens is on its way to favorState. */
    @Volatile var favorChecked = false

    var nextToken = ""
    var hasMore = true
    val newsItems = ArrayList<News>()
    var electionCandidate: ParagraphModel.ElectionCandidateH2hModel? = null
    /** True once the news link may be opened; the detail screen then opens a queued link. */
    val linkAccessResult = MutableLiveData<Boolean>()
    // Observed by the detail screen, which redraws its list on each change.
    val voiceInfo = MutableLiveData<Any>()
    val voiceReadId = MutableLiveData<Any>()
    val interactionInfo = MutableLiveData<Any>()
    val cityFollowState = MutableLiveData<Any>()
    /** Set by continueReadNews: the next editor's pick, the word-guess news, then true on loadingType. */
    var nextNews: News? = null
    var guessNewsList: Any? = null
    val loadingType = MutableLiveData<Boolean>()

    /** Records the opened news as read. */
    fun insertLinkClicked(news: News) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            ReadNewsCoroutine(news).run()
        }
    }

    /** Saves the news' interaction counts locally (NewsRepository.syncInteraction). */
    fun updateNews(news: News) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            mediaRepository.syncInteraction(news)
            interactionInfo.postValue(news)
        }
    }

    /** Reports the opening of news, with where it was opened from and the push type, if any. */
    fun publishNews(news: News, from: String, pushType: String?) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            SubmitNewsOpenCoroutine(news, this@NewsDetailViewModel, from, pushType ?: "")()
        }
    }

    fun getRelateNews(newsId: Long, include: Boolean) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            val newsModel = mediaRepository.getNewsList()
            ClientHolder.instance.collectResult(
                ClientHolder.instance.requestFlow(RelateNewsRequest(newsModel, include, newsId)),
                RequestOptions(true) { it is CancellationException },
                RelateNewsErrorHandler(newsId, this@NewsDetailViewModel)
            ) handleSuccess@{ data: RelateRsp ->
                data.list?.size
                // An empty or missing list still posts an empty list, so observers get a result
                // and stop waiting.
                if (data.list.isNullOrEmpty()) {
                    relatedNews.postValue(ArrayList())
                    return@handleSuccess
                }
                // Blocked items are dropped before their ids are recorded, so only shown related
                // news is excluded from the main list.
                val filtered = data.list.filter { !BlockUserHelper.isNewsBlocked(it, false) }
                // Cleared first, so seenNewsIds holds only the ids of the latest related list that
                // publishNews removes from the main list.
                seenNewsIds.clear()
                filtered.forEach { news ->
                    val id = news.newsId
                    seenNewsIds.add(id)
                }
                filtered.toString()
                relatedNews.postValue(filtered)
            }
        }
    }

    /** Related news of a discussion post or a history news: the related articles of its id. */
    fun getRelateNewsForPost(news: News) = getRelateNews(news.newsId, true)

    fun loadDetailComments(news: News) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            ClientHolder.instance.collectResult(
                ClientHolder.instance.requestFlow(NewsActionFunction(news, 0)),
                RequestOptions(true) { it is CancellationException },
                CommentsErrorHandler(this@NewsDetailViewModel, 2)
            ) { data: PageResponse<Comment> ->
                Objects.toString(data)
                // postValue is needed because this runs on Dispatchers.IO; setValue off the main
                // thread throws.
                commentsPage.postValue(data)
            }
        }
    }

    /**
     * Loads the widget preview image of news (its first image as the long-news desk widget draws
     * it) into that widget's image cache, so an added widget shows it at once.
     */
    fun getPreviewWidgetImg(news: News) {
        viewModelScope.launch(Dispatchers.IO + CoroutineErrorHandler) {
            loadFirstNewsImage(NewsApplication.getApp(), news)?.let {
                LongNewsMelteVan.bitmapCache.put(news.getFirstImg(), it)
            }
        }
    }

    /** Head-to-head candidates of the US election news newsId, or null when there are none. */
    suspend fun getElection(newsId: Long): ParagraphModel.ElectionCandidateH2hModel? {
        val result = Ref.ObjectRef<ParagraphModel.ElectionCandidateH2hModel>()
        ClientHolder.instance.collectResult(
            ClientHolder.instance.requestFlow { getUsCandidateH2h(hashMapOf<String, Any>("news_id" to newsId)) },
            RequestOptions(true, CancellationExceptionFilter()),
            null
        ) { rsp: CandidateH2hResp -> ElectionH2hContinuation(result)(rsp) }
        return result.element
    }

    companion object {
        /**
         * Lives in the companion object, so every NewsDetailViewModel shares this one map.
         */
        val followStates = HashMap<Long, Boolean>()

        /** News ids whose reading report is being sent, shared by every NewsDetailViewModel. */
        val readingInProgress = HashMap<Long, Boolean>()

        suspend fun fetchNewsDetail(viewModel: NewsDetailViewModel, newsId: Long): Event<News?>? {
            // Stays null, and null is returned, unless the success block runs before
            // executeRequest returns.
            var result: Event<News?>? = null
            ClientHolder.instance.collectResult(
                ClientHolder.instance.requestFlow(FullNewsFetcher(newsId, false)),
                RequestOptions(true, CancellationExceptionFilter()),
                app.dao.ClickHandler(newsId, viewModel)
            ) { rsp: NewsInfoRsp -> result = Event(rsp.news) }
            return result
        }

        // Posts the collected news without duplicates, related news already shown and blocked news.
        fun publishNews(viewModel: NewsDetailViewModel) {
            // Rebuilt from the full accumulated list on every call; newsItems itself is never
            // modified.
            val original = viewModel.newsItems
            val seen = HashSet<Long>()
            val step1 = ArrayList<News>()
            // Keeps the first item per newsId in order. E.g. ids [5, 7, 5, 9] with related id 9
            // already shown gives [5, 7].
            for (news in original) {
                if (seen.add(news.newsId)) step1.add(news)
            }
            val step2 = ArrayList<News>()
            for (news in step1) {
                if (!viewModel.seenNewsIds.contains(news.newsId)) step2.add(news)
            }
            val step3 = ArrayList<News>()
            for (news in step2) {
                if (!BlockUserHelper.isNewsBlocked(news, false)) step3.add(news)
            }
            viewModel.filteredNews.postValue(step3)
        }
    }
}
