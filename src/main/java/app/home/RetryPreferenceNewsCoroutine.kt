package app.home

import com.telrenia.android.localnews.network.rsp.NewsCategory
import kotlinx.coroutines.delay

/**
 * Counter rises before the wait, so reload sees this attempt counted.
 */
suspend fun NewsViewModel.retryPreferenceNews(category: NewsCategory) {
  retryCount++
  delay(timeoutMillis)
  loadCategoryNews(category, 0)
}
