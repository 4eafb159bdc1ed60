/*
 * Closes an AI summary hint popup five seconds after the coroutine block starts.
 */
package app.ui.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend inline fun hintPopDismissCoroutine(mPop: AiSummaryHintPopup) {
    // If the job is cancelled during this delay, dismiss is never called.
    delay(5000L)
    mPop.dismiss()
}

/** The job that closes [pop] after five seconds. */
class HintPopDismissCoroutine(private val pop: AiSummaryHintPopup) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        hintPopDismissCoroutine(pop)
    }
}
