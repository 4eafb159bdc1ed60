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
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.network.req.ForyouNewsReq
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.editorchoice.EditorChoiceReq
import com.telrenia.android.localnews.ui.election.ElectionActivity
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class NewsViewModel : BaseViewModel() {

    private val cityNewsList = ArrayList<News>()

    private var isForYouLoading = false

    fun forYouNews(page: Int) = viewModelScope.launch {
        // A call made while a load is still running returns at once, and its page is dropped. The
        // flag is cleared only at the end of this block.
        if (isForYouLoading) {
            return@launch
        }
        isForYouLoading = true
        // These five fetches run concurrently. The list is built only after all of them finish.
        val tasks = listOf(
            async {
                recommendList.clear()
                recommendList.addAll(repository.getRecommendNews(true))
            },
            async {
                ElectionActivity.Companion.From.Home
                foryouElectionItem = fetchElectionSchedule(3)
            },
            async {
                zalneLixNews = fetchZalneLix()
            },
            async {
                editorChoiceNews = EditorChoiceReq.getEditorChoiceNews()
            },
            async {
                topNews = GuessWordNewsReq.getGuessWordNews()
            }
        )
        tasks.awaitAll()
        // The for-you request starts only after every task above has completed.
        val ret = ClientHolder.request {
            it.getForYouNews(ForyouNewsReq(forYouStartKey, page, forYouEndKey))
        }
        val data = mutableListOf<Any>()
        data.addAll(recommendList)
        // Extra cards are added only when there are at least five recommendations. With seven, the
        // election item lands at index 4, and the hot event, top and editor-choice cards follow
        // the seventh.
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
        // This result is appended even when fewer than five recommendations came back.
        ret?.let {
            data.add(it)
        }
        recommendListChange.setValue(data)
        isForYouLoading = false
    }

    private var zalneLixNews: ZalneLixNews? = null
    private var editorChoiceNews: News? = null
    private var topNews: News? = null

    fun followNews(refreshTime: Int) = viewModelScope.launch {
        try {
            val remoteNews = NewsLiveData(mutableListOf(), refreshTime)
            var followNewsItem: NewsModel.FollowMediaItem? = null
            // Only the first page builds the follow header. Later pages leave it null.
            if (refreshTime == 1) {
                System.currentTimeMillis()
                val mediaList = mediaRepository.loadMediaList()
                // the header shows at most four followed media
                val localNews = ArrayList<NewsMediaV2>()
                for ((index, media) in mediaList.withIndex()) {
                    if (index >= 4) {
                        break
                    }
                    localNews.add(media)
                }
                // The count is the full list size. With ten followed media, four are shown and the
                // count is 10.
                followNewsItem = NewsModel.FollowMediaItem(localNews, mediaList.size)
            }

            val result: Flow<PageResponse> = ClientHolder.createRequestFlow(
                NewsMediaQuery(
                    refreshTime, 2
                )
            )
            ClientHolder.collectResult(result,
                RequestOptions(true) { _, _ -> },
                {
                    val list = mutableListOf<Any>()
                    followNewsItem?.let {
                        list.add(it)
                    }
                    remoteNews.news = list
                    remoteNews.loadKey = refreshTime
                    cityNewsLiveData.postValue(remoteNews)
                },
                { data: PageResponse ->
                    if (refreshTime == 1) {
                        // Page 1 clears the news gathered from earlier pages.
                        cityNewsList.clear()
                    }
                    isFirstLocalLoad = data.nextPage != refreshTime
                    if (data.list.isNullOrEmpty()) {
                        val list = mutableListOf<Any>()
                        followNewsItem?.let {
                            list.add(it)
                        }
                        remoteNews.news = list
                    } else {
                        cityNewsList.addAll(data.list)

                        // Pages accumulate, so repeated ids can appear. The first occurrence of
                        // each id is kept.
                        val cityNewsDistinctList = cityNewsList.distinctBy { it.newsId }
                        val filterCityNews = cityNewsDistinctList.filter {
                            !BlockUserHelper.isNewsBlocked(
                                it, false
                            )
                        }
                        val list = filterCityNews.map { NewsModel.CommonNewsItem(it) }
                        val newsList = mutableListOf<Any>()
                        newsList.addAll(list)

                        // The bottom item is added when nextPage equals the requested page. For
                        // example, asking for page 3 and getting nextPage 3 adds it.
                        if (!isFirstLocalLoad) {
                            newsList.add(NewsModel.BottomItem(""))
                        }
                        followNewsItem?.let {
                            // The header is inserted last at index 0 so it stays first.
                            newsList.add(0, it)
                        }
                        remoteNews.news = newsList
                    }
                    remoteNews.loadKey = data.nextPage
                    cityNewsLiveData.postValue(remoteNews)
                }
            )
        } catch (throwable: Throwable) {
            CrashReporter.recordThrowable("followNews", throwable)
        }
    }


}
