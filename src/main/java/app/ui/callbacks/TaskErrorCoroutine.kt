/*
 * Wraps a failed summary task as a coroutine block that switches the AI summary dialog to its
 * error state, whatever the thrown error is.
 */
package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import kotlinx.coroutines.CoroutineScope

internal suspend inline fun taskErrorCoroutine(error: Throwable, fragment: AiSummaryDialogFragment) {
    val message = error.message
    fragment.showError()
}

/** The job that runs [taskErrorCoroutine] for one failed summary task. */
class TaskErrorCoroutine(
    private val error: Throwable,
    private val fragment: AiSummaryDialogFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        taskErrorCoroutine(error, fragment)
    }
}
