package app.ui.callbacks

import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment

internal suspend inline fun taskErrorCoroutine(error: Throwable, fragment: AiSummaryDialogFragment) {
    val message = error.message
    // Every error, whatever its message, leads to the same error state.
    fragment.onError()
}
