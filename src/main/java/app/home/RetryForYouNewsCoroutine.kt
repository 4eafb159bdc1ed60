/*
 * Increments loadOffset, waits timeoutMillis, then loads more for-you news at the given offset.
 */
package app.home

import kotlinx.coroutines.delay

/**
 * From: NewsViewModel.retryForyouNews
 */
suspend fun retryForYouNews(viewModel: NewsViewModel, offset: Int) {
    viewModel.loadOffset += 1
    delay(viewModel.timeoutMillis)
    viewModel.loadMoreNews(offset = offset)
}
