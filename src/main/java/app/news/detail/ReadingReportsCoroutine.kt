/*
 * Reports that an article was read: a locally saved report skips the call; otherwise, after a
 * delay, the request runs with retry and a code 0 reply is stored locally. The shared
 * readingInProgress map, keyed by news id, keeps a second run from sending while one is in flight.
 */
package app.news.detail

import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.network.rsp.BaseResponse
import app.analytics.FeatureManager
import app.chat.ClientHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class ReadingReportsCoroutine(
    val newsId: Long,
    val viewModel: NewsDetailViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val localReport = viewModel.mediaRepository.getReadingReport(newsId)

        if (localReport != null) {
            NewsDetailViewModel.readingInProgress[newsId] = false
            return
        }

        // delay is cancellable, so no report is sent if the scope is cancelled within these 3
        // seconds.
        delay(3000L)

        if (NewsDetailViewModel.readingInProgress[newsId] != true) {
            val runningFlag = NewsDetailViewModel.readingInProgress

            runningFlag[newsId] = true
            val requestResult = FeatureManager.runWithRetry(ClientHolder.instance) { ReadingReportsRequestCoroutine(newsId)(it) }
            val response = requestResult.value as BaseResponse<*>?
            if (requestResult.error == null && response != null) {
                if (response.code == 0) {
                    viewModel.mediaRepository.saveReadingReport(ReadingReports(newsId))
                }
            }
            // Cleared after both failure and success, so a later run can try again when nothing
            // was saved.
            NewsDetailViewModel.readingInProgress[newsId] = false
        } else {
            return
        }
    }
}
