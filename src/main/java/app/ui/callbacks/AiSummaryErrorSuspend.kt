/*
 * Shows the AI summary dialog's error state, both as a suspend extension and as a suspend function
 * object usable as a coroutine block.
 */
package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import kotlinx.coroutines.CoroutineScope

suspend fun AiSummaryDialogFragment.showErrorSuspend(throwable: Throwable) {
    throwable.message
    showError()
}

/** The job that shows [fragment]'s error state for [throwable]. */
class AiSummaryErrorSuspend(
    private val throwable: Throwable,
    private val fragment: AiSummaryDialogFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showErrorSuspend(throwable)
    }
}
