/*
 * Builds a request flow for one feed page and hands it to the shared client helper. Flow errors go
 * to LoadNewsFeedErrorHandler and received page responses go to LoadNewsFeedCollector, both bound
 * to the same view model and type.
 */
package app.media

import com.telrenia.android.localnews.network.req.PageResponse
import app.chat.ClientHolder
import app.network.createRequestFlow
import app.network.requestWithDefaults
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.flow.catch

internal class LoadNewsFeedCoroutine(
    private val viewModel: MediaHomeViewModel,
    private val page: Int,
    private val type: Int
) {
    internal suspend operator fun invoke() {
        val responseFlow = ClientHolder.createRequestFlow(TokenMapInvoker(viewModel, page, type))

        // catch intercepts exceptions thrown upstream of this point, so a failed request reaches
        // the error handler rather than the caller.
        ClientHolder.requestWithDefaults<PageResponse<News>>(responseFlow.catch {
            LoadNewsFeedErrorHandler(viewModel, type)(it)
        }) {
            LoadNewsFeedCollector(viewModel, type)(it)
        }
    }
}
