package app.news.detail

import com.telrenia.android.localnews.AppGlobals
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.CoroutineScope

/** Recreates the activity now, or marks it for recreation while it is in the background. */
class NewsDetailRecreateCoroutine(
    private val activity: NewsDetailActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isInBackground) {
            // While in the background the recreate is deferred, and the flag records that it is
            // still owed.
            activity.pendingRecreate = true
        } else {
            // The global flag is set before recreate, so code that runs during recreation can see
            // it.
            AppGlobals.isRecreating = true
            activity.recreate()
        }
    }
}
