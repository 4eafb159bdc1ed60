package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment

/**
 * Any failure shows the same error state; the throwable's details are not displayed.
 */
suspend fun AiSummaryDialogFragment.showErrorSuspend(throwable: Throwable) {
    throwable.message
    AiSummaryDialogFragment.showError(this)
}
