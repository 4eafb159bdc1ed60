package app.ui.callbacks

import kotlinx.coroutines.delay

internal suspend inline fun hintPopDismissCoroutine(mPop: HintAiSummaryPop) {
    // The popup closes after five seconds unless this coroutine is cancelled first.
    delay(5000L)
    mPop.dismiss()
}
