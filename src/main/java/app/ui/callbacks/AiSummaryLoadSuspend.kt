package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import app.chat.ClientHolder
import app.util.CountryNewsFilter
import app.network.createRequestFlow as createApiService
import api.RequestOptions

/**
 * Posts the summary request. A failure shows the error state, and a success passes the summary to
 * loadSummaryServiceCoroutine, which shows it or waits for its task.
 */
suspend fun AiSummaryDialogFragment.loadSummary() {
    ClientHolder.collectResult(
        ClientHolder.createApiService { getSummary(hashMapOf<String, Any>("news_id" to newsId)) },
        RequestOptions(true, CountryNewsFilter()),
        { showError() },
        { loadSummaryServiceCoroutine(it, this) }
    )
}
