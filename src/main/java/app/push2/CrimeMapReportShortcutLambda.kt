/*
 * Removes the dynamic shortcut tied to a given notification one second after the call starts.
 */
package app.push2

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

/**
 * delays and removes dynamic shortcuts for crime map report notification.
 */
class CrimeMapReportShortcutLambda(
    val notification: Notification,
) {
    suspend operator fun invoke() {
        try {
            delay(1000L)

            val shortcutManager =
                NewsApplication.Utils.getBaseContext()
                    .getSystemService(ShortcutManager::class.java)
            // A null ShortcutManager skips removal; the id to remove is read from the
            // notification.
            shortcutManager?.removeDynamicShortcuts(listOf(notification.shortcutId))
        } catch (th: Throwable) {
            th.message
        }
    }
}
