/*
 * Handles one AI summary response on the main thread by showing the text, polling the same task
 * again later, or showing the error state.
 */
package app.ui.callbacks

import android.text.TextUtils
import com.telrenia.android.localnews.network.rsp.ai.AiSummary
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend inline fun loadSummaryServiceCoroutine(summary: AiSummary, fragment: AiSummaryDialogFragment) {
    Objects.toString(summary)
    withContext(Dispatchers.Main) {
        // Non-empty summary text takes precedence, even while the task is marked as started.
        if (!TextUtils.isEmpty(summary.summary)) {
            fragment.binding?.lottieLoading?.cancelAnimation()
            fragment.showContent()
            fragment.startTypewriter(summary.summary)
        } else if (summary.isTaskStarted()) {
            // Wait until the next request is allowed, then query the task again
            withContext(Dispatchers.IO) {
                // The expiry is treated as seconds, so a value of 3 waits 3000 ms, and
                // streamSummary then runs on the IO dispatcher, not on the main thread.
                delay(summary.nextReqExpire * 1000L)
                fragment.streamSummary(summary.taskId)
            }
        } else {
            fragment.showError()
        }
    }
}
