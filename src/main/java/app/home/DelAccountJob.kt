/*
 * Sends the account-deletion request through the shared client and collects its result, with a
 * success handled by DelAccountSuccessHandler.
 */
package app.home

import api.RequestOptions
import app.analytics.FeatureManager
import app.callbacks.CallbackDispatcher2
import app.chat.ClientHolder
import app.request.ApiRequestBuilder
import kotlinx.coroutines.CoroutineScope

class DelAccountJob(
    private val viewModel: MeViewModel,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Lets the job run as a coroutine block; the scope is ignored and the no-argument invoke does
     * the work.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        ClientHolder.instance.collectResult(
            FeatureManager.createRequestFlow(ClientHolder.instance, ApiRequestBuilder(1)),
            RequestOptions(
                filterFirst = true,
                errorFilter = CancellationFilter()
            ),
            CallbackDispatcher2(viewModel, 20),
            DelAccountSuccessHandler(viewModel)::invoke
        )
    }
}
