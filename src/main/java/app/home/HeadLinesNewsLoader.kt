/*
 * Requests the newest headline page for one category. LocalNewsRetryHandler and
 * HeadLinesPageHandler share one fresh NewsLiveData, so both fill the same container. Any
 * throwable raised while building or collecting the request is reported to CrashReporter and goes
 * no further.
 */
package app.home

import api.RequestOptions
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.CrashReporter
import com.telrenia.android.localnews.model.NewsLiveData

class HeadLinesNewsLoader(
    private val viewModel: NewsViewModel,
    private val categoryId: Int,
) {

    suspend operator fun invoke() {
        try {
            // A lastRequestTime of zero means no page has arrived yet, so the current clock is
            // sent. Otherwise the maxCreateTime stored by HeadLinesPageHandler is reused.
            val loginCode =
                if (viewModel.lastRequestTime == 0L) System.currentTimeMillis() else
                    viewModel.lastRequestTime
            val liveData = NewsLiveData(
                ArrayList(), categoryId
            )
            ClientHolder.instance.collectResult(
                FeatureManager.createRequestFlow(
                    ClientHolder.instance,
                    NewestNewsRequest(viewModel, loginCode)
                ),
                RequestOptions(
                    filterFirst = true,
                    errorFilter = NewsViewModel.HeadLinesCancellationFilter()
                ),
                LocalNewsRetryHandler(viewModel, categoryId, liveData),
                HeadLinesPageHandler(viewModel, categoryId, liveData)::invoke
            )
        } catch (e: Throwable) {
            CrashReporter.recordThrowable("headLinesNews", e)
        }
    }
}
