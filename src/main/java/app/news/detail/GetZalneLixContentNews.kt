/*
 * Fetches ZalneLix content for one event id and posts the outcome to the view model's newsResult.
 * run builds a request flow from a PopRecommendQueryFunction with the event id and 1. It hands
 * that flow to ClientHolder's collectResult along with request options, a cancellation filter, an
 * ActionListener and the handler's handle function as the result callback.
 */
package app.news.detail

import app.callbacks.DividerBlock as ActionListener
import app.chat.ClientHolder
import app.dao.PopRecommendQueryFunction
import app.analytics.FeatureManager
import api.ApiResponse
import kotlinx.coroutines.flow.Flow
import api.ErrorFilter
import api.RequestOptions
import java.util.concurrent.CancellationException
import com.telrenia.android.localnews.model.ZalneLixInfo
import app.loadmore.Event

class GetZalneLixContentNews(
    private val eventId: Long,
    private val viewModel: NewsDetailViewModel
) {

    suspend fun run() {
        ClientHolder.instance.collectResult(FeatureManager.createRequestFlow(ClientHolder.instance, PopRecommendQueryFunction(eventId, 1)) as Flow<ApiResponse<ZalneLixInfo>>, RequestOptions(true, CancellationExceptionFilter()), ActionListener(eventId, viewModel), ZalneLixNewsHandler(eventId, viewModel)::handle)
    }
    private class CancellationExceptionFilter : ErrorFilter {
        /**
         * Matches only cancellation errors. What a match leads to is decided by RequestOptions and
         * collectResult.
         */
        override fun filter(e: Throwable): Boolean = e is CancellationException
    }
    private class ZalneLixNewsHandler(
        private val eventId: Long,
        private val viewModel: NewsDetailViewModel
    ) {
        /**
         * An event is posted in both cases: the news when it is present, and null otherwise, so
         * observers also learn of an empty result.
         */
        suspend fun handle(zalneLixInfo: ZalneLixInfo) {
            val zalneLixNews = zalneLixInfo.zalneLixNews
            if (zalneLixNews != null) {
                zalneLixNews.shortToString()
                viewModel.newsResult.postValue(Event(zalneLixNews))
            } else {
                viewModel.newsResult.postValue(Event(null))
            }
        }
    }
}
