package app.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * From: NewsViewModel.retryFollowCityNews
 */
suspend fun retryFollowCityNews(viewModel: NewsViewModel, cityId: String, cityName: String, offset: Int) {
    // Counts this retry, then waits the timeout before reloading the same page.
    viewModel.followRetryCount += 1
    delay(viewModel.timeoutMillis)
    viewModel.loadNewsByCity(offset = offset, cityId = cityId, cityName = cityName)
}

/** retryFollowCityNews as a coroutine block, for NewsFetchErrorHandler; a missing city id or name is empty. */
class RetryFollowCityNewsCoroutine(private val offset: Int, private val viewModel: NewsViewModel, private val cityName: String?, private val cityId: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = retryFollowCityNews(viewModel, cityId ?: "", cityName ?: "", offset)
}
