/*
 * Runs a countdown on the permission dialog, showing 2, 1 and 0 one second apart. It then hides
 * the counter and reveals delayedView.
 */
package app.ui.callbacks

import android.view.View
import com.telrenia.android.localnews.ui.dialog.NoticePermissionDialog
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

suspend fun NoticePermissionCountdownCoroutine(dialog: NoticePermissionDialog) {
    dialog.binding?.countdownText?.setVisibility(View.VISIBLE)
    for (i in 2 downTo 0) {
        // binding is read again on each step, so a null binding mid-countdown skips the updates
        // instead of throwing.
        dialog.binding?.countdownText?.text = i.toString()
        delay(1000.toDuration(DurationUnit.MILLISECONDS))
    }
    dialog.binding?.countdownText?.setVisibility(View.INVISIBLE)
    dialog.binding?.delayedView?.setVisibility(View.VISIBLE)
}
