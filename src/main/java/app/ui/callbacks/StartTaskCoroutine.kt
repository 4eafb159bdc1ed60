/*
 * Decides what the summary dialog shows from a fetched AiSummary: any text is typed out, a started
 * task is requested again after a delay, and other unfinished tasks show an error.
 */
package app.ui.callbacks

import android.text.TextUtils
import com.telrenia.android.localnews.network.rsp.ai.AiSummary
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend fun startTaskCoroutine(summary: AiSummary, fragment: AiSummaryDialogFragment, id: String) {
    summary.toString()
    // The check runs on the main dispatcher because its branches update the fragment's views.
    withContext(Dispatchers.Main) {
        summaryCheckCoroutine(summary, fragment, id)
    }
}

private suspend fun summaryCheckCoroutine(summary: AiSummary, fragment: AiSummaryDialogFragment, id: String) {
    if (!TextUtils.isEmpty(summary.summary)) {
        fragment.binding?.lottieLoading?.cancelAnimation()
        fragment.showContent()
        fragment.startTypewriter(summary.summary)
    } else {
        if (summary.isTaskStarted()) {
            val timeTo = summary.nextReqExpire
            // With nextReqExpire of 3 the wait is 3000 ms before streamSummary(id) requests again.
            withContext(Dispatchers.IO) { reqExpireWaitCoroutine(summary, fragment, id) }
        } else if (!summary.isTaskDone()) {
            fragment.showError()
        }
    }
}

// Waits for the server-given delay (in seconds) before requesting the summary again.
private suspend fun reqExpireWaitCoroutine(summary: AiSummary, fragment: AiSummaryDialogFragment, id: String) {
    delay(summary.nextReqExpire * 1000L)
    fragment.streamSummary(id)
}
