/*
 * Waits 300 ms, then on the main thread shows the next queued dialog unless the activity is
 * finishing, destroyed or has shouldResumeDialogs off; the outer run handles timing and thread,
 * the inner class does the checks.
 */
package app.loadmore

import androidx.viewbinding.ViewBinding
import app.util5.DialogQueue
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NoticePermissionCheck(
    private val activity: BaseActivity<*>,
    private val dialog: DialogQueue,
) {
    suspend fun run() {
        delay(300)

        withContext(Dispatchers.Main) {
            NoticePermissionCheckInner(activity, dialog).run()
        }
    }

    class NoticePermissionCheckInner(
        private val activity: BaseActivity<*>,
        private val dialog: DialogQueue,
    ) {
        fun run() {
            // The activity must be a NewsLinkActivity, or this cast throws ClassCastException.
            if (!(activity as NewsLinkActivity).shouldResumeDialogs || activity.isFinishing || activity.isDestroyed) {
                return
            }

            dialog.showNext()
        }
    }
}
