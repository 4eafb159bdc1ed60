/*
 * Retries discover news: advances pageIndex, waits timeoutMillis, then calls loadDiscoverNews with
 * the retry type.
 */
package app.home

import kotlinx.coroutines.delay

internal class RetryLocalNews(
    private val retryType: Int,
    private val viewModel: NewsViewModel,
) {

    suspend fun run() {
        viewModel.apply {
            pageIndex++

            // 延时一段时间后再加载数据
            delay(timeoutMillis)
            loadDiscoverNews(retryType)
        }
    }
}
