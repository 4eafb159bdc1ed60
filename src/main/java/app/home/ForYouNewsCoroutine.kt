/*
 * Builds one page of the For You feed. On page 0 it first refreshes the topic name and waits for
 * the header, optional election, ZalneLix, editor-choice and single-news loaders running in
 * parallel. Then it fetches the page through ClientHolder.executeWithRetry. handleResponse merges
 * the items into the shared viewModel.forYouNewsList, replacing it on page 0, then rebuilds the
 * display list from that list and posts it to viewModel.localNewsLiveData. A failed response
 * relaunches ForyouLoadCoroutine while viewModel.loadOffset is below 3.
 */
package app.home

import androidx.lifecycle.viewModelScope
import api.ApiResult
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.location.CityLocator
import app.network.executeWithRetry
import app.util5.AppScopes
import app.util2.AppUtils
import app.util5.BlockUserHelper
import app.util5.CrashReporter
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.ForyouFirstPageNewsEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsLiveData
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.event.NewsRefreshEvent
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class ForYouNewsCoroutine(
    private val page: Int,
    private val viewModel: NewsViewModel
) {
    /**
     * If any parallel loader throws, awaitAll rethrows it into the catch below, so the news
     * request for this page is skipped and loadNewsList(page) runs instead.
     */
    suspend fun run(scope: CoroutineScope) {
        try {
            val itemList = ArrayList<NewsModel>()
            // Carries the page number to observers; handleResponse fills its news before posting.
            val localNewsLiveData = NewsLiveData(itemList, page)
            if (page == 0) {
                val currentTopic = CityLocator.getCurrentCityAndStateAscii()
                // The topic name is only written when the located city differs from the stored
                // one.
                if (viewModel.topicName != currentTopic) {
                    viewModel.topicName = currentTopic
                }
                // Load the first-page modules in parallel before requesting the news list
                listOf(
                    scope.async { ForYouHeaderCoroutine(viewModel).run() },
                    if (AppUtils.isUsElection() && viewModel.foryouElectionItem == null)
                        scope.async { ForYouElectionCoroutine(viewModel).run() } else null,
                    scope.async { ForYouZalneLixCoroutine(viewModel).run() },
                    scope.async { ForYouEditorChoiceCoroutine(viewModel).run() },
                    scope.async { ForYouSingleNewsCoroutine(viewModel).run() }
                ).filterNotNull().awaitAll()
            }
            // The result may hold data or an exception; handleResponse decides between retrying
            // and showing.
            val result = ClientHolder.executeWithRetry(
                requestBlockNext = { ForYouNewsRequestCoroutine(page, viewModel).run() }
            )
            handleResponse(result, localNewsLiveData)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being recorded and
            // triggering another load.
            if (e is CancellationException) throw e
            e.toString()
            CrashReporter.recordThrowable("forYouNews", e)
            // Any other failure falls back to a fresh load of the same page.
            viewModel.loadNewsList(page)
        }
    }

    private suspend fun handleResponse(
        result: ApiResult<BaseResponse<PageResponse<News>>>,
        localNewsLiveData: NewsLiveData
    ) {
        val data = result.data?.data
        val requestId = result.data?.requestId ?: ""
        // A missing payload counts as a failure, the same as an exception.
        if (result.exception != null || data == null) {
            // With loadOffset 0, 1 or 2 another load is launched and nothing is posted; at 3 the
            // counter is reset and the current list is shown.
            if (viewModel.loadOffset < 3) {
                scope_retry()
                return
            }
            // Retry limit reached: reset the counter and show the news already loaded
            viewModel.loadOffset = 0
        } else {
            data.list?.size
            val keyword = data.token
            viewModel.loadOffset = 0
            // A non-empty token sets isFirstForyouLoad, which later suppresses the BottomItem; an
            // empty token adds it.
            viewModel.isFirstForyouLoad = data.token.isNotEmpty()
            viewModel.keyword = keyword
            val newAllList = data.list?.toMutableList()
            // The list is rebuilt from forYouNewsList below, so this empty value is overwritten
            // before posting.
            if (newAllList == null || newAllList.isEmpty()) {
                localNewsLiveData.news = ArrayList()
            } else {
                val newReqIds = ArrayList<Long>()
                // Ids are reset before newReqIds is collected, so the comparison below uses the
                // reset ids.
                newAllList.forEach {
                    it.requestId = requestId
                    it.resetNewsId()
                }
                val newAllNewsList = newAllList.map { news ->
                    news.requestId = requestId
                    news.newsId
                    newReqIds.add(news.newsId)
                    news
                }
                val forYouNewsList = viewModel.forYouNewsList
                if (page == 0) {
                    // Posted on every first page, before the previous list is replaced.
                    val event = ForyouFirstPageNewsEvent()
                    SharedViewModels.get()?.postEvent(false, ForyouFirstPageNewsEvent::class.java.name, event)
                    // Count the ids that were not in the previous list
                    val originNewsId = if (forYouNewsList.isEmpty()) newAllList.size else forYouNewsList.map { it.newsId }.toMutableList().let { newIds -> newReqIds.filter { !newIds.contains(it) } }.size
                    // Example: previous ids {1,2,3} and new ids [2,4,5] give 2. An empty previous
                    // list gives the full new size. The refresh event fires only for a count above
                    // 0.
                    if (originNewsId > 0) {
                        NewsRefreshEvent.onEvent(originNewsId, "foryou")
                    }
                    // Page 0 replaces the shared list; later pages append to it.
                    forYouNewsList.clear()
                }
                forYouNewsList.addAll(newAllNewsList)
            }
        }
        try {
            // Keeps the first item per newsId and drops blocked news without changing the shared
            // list.
            val forYouNewsList = viewModel.forYouNewsList.distinctBy { it.newsId }
                .filter { !BlockUserHelper.isNewsBlocked(it, false) }
            val newsListWithType = ArrayList<NewsModel>(forYouNewsList.size)
            forYouNewsList.forEach { news ->
                newsListWithType.add(if (news.objType == ObjTypeEnum.Post.type) {
                    NewsModel.NorPostItem(news)
                } else {
                    NewsModel.CommonNewsItem(news)
                })
            }
            val itemList = ArrayList<NewsModel>()
            itemList.addAll(newsListWithType)
            // The election item, when present, always leads the list.
            if (viewModel.foryouElectionItem != null) {
                itemList.add(0, viewModel.foryouElectionItem!!)
            }
            if (!viewModel.isFirstForyouLoad) {
                itemList.add(NewsModel.BottomItem(""))
            }
            localNewsLiveData.news = itemList
            // postValue is used because this runs off the main thread.
            viewModel.localNewsLiveData.postValue(localNewsLiveData)
        } catch (e11: Throwable) {
            e11.toString()
            CrashReporter.recordThrowable("forYouNews", e11)
            viewModel.loadNewsList(page)
        }
    }

    /**
     * Launches in viewModelScope on IO, independent of the caller's scope, and returns at once.
     */
    private fun scope_retry(): Unit {
        viewModel.viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
            ForyouLoadCoroutine(page, viewModel).run()
        }
    }
}
