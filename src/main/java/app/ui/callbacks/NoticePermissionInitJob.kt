/*
 * Plays the permission dialog's entrance animation, then fills its texts and starts a countdown
 * coroutine on the main dispatcher, storing it in `job`.
 */
package app.ui.callbacks

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.NoticePermissionBinding

internal suspend fun NoticePermissionDialog.noticePermissionInitJob() {
    playEntranceAnimation()

    // When `binding` is null, only the animation runs, and `job` is left unchanged.
    binding?.let {
        val buttonText = this@noticePermissionInitJob.getString(
            R.string.App_New_Notification_Close,
            this@noticePermissionInitJob.getString(R.string.App_Menu_Offline_Setting)
        )
        it.closeText.text = buttonText
        it.skipText.setText(R.string.App_Welcome_Skip)

        // The scope is created here and not bound to any lifecycle; holding the Job in `job` is
        // what allows it to be cancelled.
        this@noticePermissionInitJob.job = CoroutineScope(Dispatchers.Main).launch {
            NoticePermissionCountdownCoroutine(this@noticePermissionInitJob)
        }
    }
}
