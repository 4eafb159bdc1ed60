/*
 * Retries a category load by counting the attempt, waiting timeoutMillis, then calling
 * loadCategoryNews with 0; the class wraps this as a coroutine block.
 */
package app.home

import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun NewsViewModel.retryPreferenceNews(category: NewsCategory) {
  retryCount++
  delay(timeoutMillis)
  loadCategoryNews(category, 0)
}

/** retryPreferenceNews as a coroutine block, for NewsLoadRetryHandler. */
class RetryPreferenceNewsCoroutine(private val viewModel: NewsViewModel, private val category: NewsCategory) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.retryPreferenceNews(category)
}
