package app.home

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
