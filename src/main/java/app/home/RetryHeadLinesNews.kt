/*
 * Retries loading follow news: bumps loadKey, waits timeoutMillis, then calls loadFollowNews with
 * the retry type. It can be passed as a suspend block taking a CoroutineScope, which it ignores.
 */
package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class RetryHeadLinesNews(
    private val retryType: Int,
    private val viewModel: NewsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        viewModel.apply {
            loadKey++

            // 延时一段时间后再加载数据
            delay(timeoutMillis)
            loadFollowNews(retryType)
        }
    }
}
