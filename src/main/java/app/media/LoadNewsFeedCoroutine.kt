package app.media

import app.analytics.collectResponse
import app.analytics.runWithFollowRetry
import app.chat.ClientHolder
import kotlinx.coroutines.flow.catch

internal class LoadNewsFeedCoroutine(
    private val viewModel: MediaHomeViewModel,
    private val page: Int,
    private val type: Int
) {
    internal suspend operator fun invoke() {
        val responseFlow = ClientHolder.runWithFollowRetry(TokenMapInvoker(viewModel, page, type))

        // Upstream errors go to the error handler. The collector only gets emitted responses.
        ClientHolder.collectResponse(responseFlow.catch {
            LoadNewsFeedErrorHandler(viewModel, type)(it)
        }) {
            LoadNewsFeedCollector(viewModel, type)(it)
        }
    }
}
