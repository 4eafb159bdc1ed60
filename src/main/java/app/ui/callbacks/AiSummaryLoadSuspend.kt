package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import app.chat.ClientHolder
import app.util.CountryNewsFilter
import app.network.createRequestFlow as createApiService
import api.RequestOptions

/**
 * Posts the summary request. A failure shows the error state, and a success passes the response to
 * showContent.
 */
suspend fun AiSummaryDialogFragment.loadSummary() {
    ClientHolder.post(
        ClientHolder.createApiService { requestSummary(it) },
        RequestOptions(true, CountryNewsFilter()),
        { showError() },
        { showContent(it) }
    )
}
