/*
 * Loads one page of city news. On page 0 it marks the view model as refreshing and fetches the
 * election schedule and the top header item first. While isRefreshing holds, it collects a request
 * flow for the current city through ClientHolder.collectResult. In that flow, LocalNewsPageHandler
 * updates the shared viewModel.localNewsList and LocalNewsErrorHandler decides on retries. Two
 * Ref.BooleanRef flags carry their outcome back to run, which then builds the display list and
 * posts it to viewModel.topicLiveData, unless a callback has already started another load.
 */
package app.home

import app.chat.ClientHolder as ApiRepository
import api.ErrorFilter
import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.location.CityLocator
import app.network.createRequestFlow
import app.util5.BlockUserHelper
import app.util5.CrashReporter
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.NewLocalNewsEvent
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.RecommendModuleActionEvent
import com.telrenia.android.localnews.network.req.LocalPageResponse
import com.telrenia.android.localnews.ui.election.ElectionActivity
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.util2.AppUtils
import app.util5.AppScopes
import com.telrenia.android.localnews.model.News

class LocalNewsCoroutine(
    private val page: Int, private val viewModel: NewsViewModel
) {
    /**
     * For a later page, nothing is loaded or posted when isRefreshing is false, as after a
     * response with an empty token.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            if (page == 0) {
                RecommendModuleActionEvent.clearHasReportShow("local")
                viewModel.isRefreshing = true
                viewModel.newsTabType = 0
                // The election item is fetched once and kept across later refreshes.
                if (AppUtils.isUsElection() && viewModel.foryouElectionItem == null) {
                    viewModel.foryouElectionItem =
                        viewModel.fetchElectionSchedule(viewModel, 4)
                }
                // Replaced on every page-0 load and may become null.
                viewModel.localTopHeaderItem =
                    viewModel.fetchLocalTopNews(viewModel)
            }
            val newsLiveData = NewsLiveData(ArrayList(), page)
            if (viewModel.isRefreshing) {
                val currentTopic = CityLocator.getCurrentCityAndStateAscii()
                val requestFlow = FeatureManager.createRequestFlow(
                    ClientHolder.instance, CityNewsQuery(currentTopic, page, viewModel)
                )
                // Starts true on page 0, so if the page handler never runs, page 0 posts an empty
                // list; later pages start false.
                val isEmpty = Ref.BooleanRef()
                isEmpty.element = page == 0
                val isNoNetWork = Ref.BooleanRef()
                val pageHandler = LocalNewsPageHandler(viewModel, page, isEmpty, isNoNetWork)
                // Within this class, CancellationFilter resolves to the nested class below.
                ClientHolder.collectResult(
                    requestFlow,
                    RequestOptions(filterFirst = true, errorFilter = CancellationFilter()),
                    LocalNewsErrorHandler(viewModel, page, isNoNetWork, newsLiveData),
                    { response: LocalPageResponse<News> -> pageHandler.handle(response) }
                )
                // The handler already started another load
                if (isNoNetWork.element) return
                // noNetWork is set by the error handler once retries are used up; both cases post
                // an empty list.
                if (newsLiveData.noNetWork || isEmpty.element) {
                    newsLiveData.news = ArrayList()
                } else {
                    val localNewsList = viewModel.localNewsList
                    // Duplicate ids keep their first item and blocked news is dropped; the shared
                    // list is left unchanged.
                    val localNewList = localNewsList.distinctBy { it.newsId }.filter { !BlockUserHelper.isNewsBlocked(it, false) }
                    val newsList = ArrayList<NewsModel>(localNewList.size)

                    localNewList.forEach { news ->
                        if (news.objType == ObjTypeEnum.Post.type) {
                            news.getRealPostContent()
                            newsList.add(NewsModel.NorPostItem(news))
                        } else {
                            newsList.add(NewsModel.CommonNewsItem(news))
                        }
                    }
                    // Both inserts go to index 0, so the result reads header, election item or
                    // banner, then news.
                    val newsItems = ArrayList<NewsModel>()
                    newsItems.addAll(newsList)
                    if (viewModel.foryouElectionItem != null) {
                        newsItems.add(0, viewModel.foryouElectionItem!!)
                    } else if (AppUtils.isUsElection()) {
                        newsItems.add(
                            0,
                            NewsModel.ForyouElectionBannerItem(ElectionActivity.Companion.From.Local_Banner)
                        )
                    }
                    if (viewModel.localTopHeaderItem != null) {
                        newsItems.add(0, viewModel.localTopHeaderItem!!)
                    }
                    newsLiveData.news = newsItems
                }
                // Local news goes to topicLiveData, separate from the For You feed.
                viewModel.topicLiveData.postValue(newsLiveData)
            }
        } catch (e: Throwable) {
            // Unlike the For You load, a failure here is only recorded and no reload starts.
            e.toString()
            CrashReporter.recordThrowable("getLocalNews", e)
        }
    }

    /**
     * Matches the package-level CancellationFilter, but checks
     * java.util.concurrent.CancellationException through this file's import.
     */
    class CancellationFilter : ErrorFilter {
        override fun filter(error: Throwable): Boolean {
            return error is CancellationException
        }
    }

    /**
     * A failed page is retried through RetryLocalNews while pageIndex, the retry count that a
     * successful page resets, is below 3; after that the count is reset and the page is flagged as
     * no network.
     */
    class LocalNewsErrorHandler(
        private val viewModel: NewsViewModel,
        private val page: Int,
        private val isNoNetFlag: Ref.BooleanRef,
        private val liveData: NewsLiveData
    ) : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // Example: pageIndex 0, 1 or 2 launches RetryLocalNews; at 3 the retries stop.
            if (viewModel.pageIndex < 3) {
                // The retry posts the page itself, so run returns without posting.
                isNoNetFlag.element = true
                viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                    RetryLocalNews(page, viewModel).run()
                }
            } else {
                viewModel.pageIndex = 0
                // Makes run post an empty list for this page.
                liveData.noNetWork = true
            }
        }
    }

    /**
     * Applies a successful response to the view model and reports through the shared flags whether
     * run should post.
     */
    class LocalNewsPageHandler(
        private val viewModel: NewsViewModel,
        private val page: Int,
        private val isEmptyFlag: Ref.BooleanRef,
        private val isNoNetFlag: Ref.BooleanRef
    ) {
        suspend fun handle(response: LocalPageResponse<News>) {
            val keyword = response.token
            // The token is stored as cityId and also controls paging, since an empty token clears
            // isRefreshing.
            viewModel.cityId = keyword

            // A successful response resets the retry count used by LocalNewsErrorHandler.
            viewModel.pageIndex = 0
            viewModel.isRefreshing = response.token.isNotEmpty()
            if (page == 0) {
                val isEmpty = response.list.isNullOrEmpty()
                isEmptyFlag.element = isEmpty
                // Only page 0 updates the tab type; run set it to 0 beforehand.
                viewModel.newsTabType = response.empty
            }
            response.list?.size
            response.token
            val newList = response.list
            if (newList != null && newList.isNotEmpty()) {
                val localNewsList = viewModel.localNewsList
                // Page 0 replaces the shared list; later pages append.
                if (page == 0) {
                    localNewsList.clear()
                }
                val resetList = newList.map {
                    // Ids are reset before storing, so run deduplicates on the reset ids.
                    it.resetNewsId()
                    it
                }
                localNewsList.addAll(resetList)

                // The new-local-news event is posted only once, after which the flag is cleared.
                if (viewModel.isFirstLocalLoad) {
                    val event = NewLocalNewsEvent(0)
                    SharedViewModels.get()?.postEvent(false, NewLocalNewsEvent::class.java.name, event)
                    viewModel.isFirstLocalLoad = false
                }
            } else if (viewModel.isRefreshing) {
                // Empty page but more pages remain: load again
                viewModel.reloadLocalNews(page)
                // The flag makes run return without posting, leaving the page to reloadLocalNews;
                // this also applies to an empty page 0.
                isNoNetFlag.element = true
            }
        }
    }
}
