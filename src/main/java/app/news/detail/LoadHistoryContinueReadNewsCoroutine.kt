/*
 * Coroutine block that sends the given history page request through
 * FeatureManager.requestWithDefaults with the shared client instance, and hands a successful page
 * to LoadHistoryPageCoroutine, which filters it against currentNews and updates the view model.
 */
package app.news.detail

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import app.analytics.FeatureManager
import app.chat.ClientHolder
import kotlinx.coroutines.CoroutineScope

class LoadHistoryContinueReadNewsCoroutine(
    val request: Flow<BaseResponse<PageResponse<News>>>,
    val viewModel: NewsDetailViewModel,
    val currentNews: News,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        FeatureManager.requestWithDefaults(
            ClientHolder.instance,
            request,
            onSuccess = LoadHistoryPageCoroutine(viewModel, currentNews),
        )
    }
}
