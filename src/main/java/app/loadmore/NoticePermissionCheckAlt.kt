/*
 * Waits 300 ms off the caller's context, then on the main thread asks the queue for its next
 * dialog. This happens only if the activity still wants dialogs resumed and is neither finishing
 * nor destroyed.
 */
package app.loadmore

import androidx.viewbinding.ViewBinding
import app.util5.DialogQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NoticePermissionCheckAlt(
    private val activity: BaseActivity<*>,
    private val dialog: DialogQueue,
) {
    suspend fun run() {
        delay(300)

        withContext(Dispatchers.Main) {
            NoticePermissionCheckAltInner(activity, dialog).run()
        }
    }

    class NoticePermissionCheckAltInner(
        private val activity: BaseActivity<*>,
        private val dialog: DialogQueue,
    ) {
        fun run() {
            // Unlike NoticePermissionCheck, no cast is needed here because shouldResumeDialogs is
            // read straight from BaseActivity.
            if (!activity.shouldResumeDialogs || activity.isFinishing || activity.isDestroyed) {
                return
            }

            dialog.showNext()
        }
    }
}
