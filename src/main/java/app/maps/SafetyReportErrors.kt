package app.maps

import app.util5.showToastRes
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Error handling of the safety report screen.
 */
object SafetyReportErrors {
    /**
     * A failed report request: the loading dialog goes away and the generic failure text is shown.
     * The third argument is unused.
     */
    class LoadingFailureCoroutine(
        private val activity: SafetyReportActivity,
        private val error: Throwable,
        @Suppress("UNUSED_PARAMETER") unused: Any?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            activity.loadingDialog.dismissAllowingStateLoss()
            error.message
            showToastRes(R.string.App_Common_Action_Fail)
        }
    }
}
