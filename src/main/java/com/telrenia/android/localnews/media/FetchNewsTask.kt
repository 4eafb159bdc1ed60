/*
 * Loads one page of listen news and merges it into the manager's shared loaded list. A
 * FetchNewsTask builds the request and collects the API flow. FetchNewsCollector merges each
 * response, updates the paging token and the has-more flag, and notifies the manager. It then runs
 * FetchNewsCompletion on the main thread if a completion is pending. FetchNewsErrorHandler and the
 * collector's failure branch both post the Error play state, so callers watch stateLiveData
 * instead of getting an exception.
 */
package com.telrenia.android.localnews.media

import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

class FetchNewsTask(
    private val refresh: Boolean,
    private val manager: ListenNewsManager
) {
    suspend fun run() {

        val map = HashMap<String, Any>()

        // A refresh does not send the manager's stored token. A follow-up load sends the token
        // saved from the previous successful page.
        if (refresh) {
            map["token"] = ""
        } else {
            map["token"] = manager.token
        }

        val api = ClientHolder.api.reqApi!!

        // Flow's catch only sees upstream failures, so an exception thrown inside the collector is
        // not turned into the Error state here.
        api.getListenNews(map)
            .catch(FetchNewsErrorHandler(manager))
            .collect(FetchNewsCollector(refresh, manager))
    }

    class FetchNewsErrorHandler(private val manager: ListenNewsManager) :
        suspend (FlowCollector<BaseResponse<PageResponse<News>>>, Throwable) -> Unit {
        /**
         * The error is not emitted or rethrown, so collection ends normally after the state is
         * posted.
         */
        override suspend fun invoke(
            p1: FlowCollector<BaseResponse<PageResponse<News>>>,
            p2: Throwable
        ) {
            manager.stateLiveData.postValue(
                ListenNewsManager.PlayState.Error
            )
        }
    }

    class FetchNewsCollector<T>(private val refresh: Boolean, private val manager: ListenNewsManager) :
        FlowCollector<T> {
        override suspend fun emit(value: T) {
            val data1 = (value as BaseResponse<PageResponse<News>>)
            val data = data1.data
            val success = data1.isCodeOk()
            // A response counts as usable only when its code is OK and it carries data. Anything
            // else falls to the Error branch and leaves the list and token unchanged.
            if (success && data != null) {

                val listNewsList = data.list ?: emptyList()
                val newsList = manager.loadedNews

                // The list is cleared only after a successful refresh response, so a failed
                // refresh keeps the old items.
                if (refresh) {
                    newsList.clear()
                }

                run {
                    // Only add news that are not in the list yet
                    val filteredItems = listNewsList.filter { item ->
                        !newsList.any { listItem -> listItem.newsId == item.newsId }
                    }
                    newsList.addAll(filteredItems)
                }

                manager.token = data.token

                // More pages are flagged only when the server reports a next page and this page
                // was non-empty. For example, hasNext true with an empty list posts false.
                manager.hasMoreLiveData.postValue(
                    if (
                        data.hasNext() && !listNewsList.isNullOrEmpty()
                    ) {
                        true
                    } else {
                        false
                    }
                )

                manager.onNewsListUpdated()

                // The flag is cleared before switching threads, so a later emission in the same
                // flow won't run the completion again.
                if (manager.completionPending) {
                    manager.completionPending = false
                    withContext(Dispatchers.Main) {
                        FetchNewsCompletion(manager).run()
                    }
                }
            } else {
                manager.stateLiveData.postValue(ListenNewsManager.PlayState.Error)
            }
        }
    }
}
