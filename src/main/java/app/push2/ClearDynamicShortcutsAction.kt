/*
 * Removes the dynamic launcher shortcut tied to a notification's shortcut id after a one-second
 * suspending wait.
 */
package app.push2

import android.app.Notification
import android.content.pm.ShortcutManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

class ClearDynamicShortcutsAction(private val notification: Notification) {
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    suspend operator fun invoke() {
        try {
            // If the coroutine is cancelled during the wait, the thrown exception is caught here
            // and the removal is skipped.
            delay(1000)
        } catch (e: Throwable) {
            e.message
            return
        }
        try {
            val shortcutManager = NewsApplication.instance.getSystemService(ShortcutManager::class.java)
            // A null service lookup skips the removal, and any failure from the call is swallowed.
            shortcutManager?.removeDynamicShortcuts(listOf(notification.shortcutId))
        } catch (e: Throwable) {
            e.message
        }
    }

}
