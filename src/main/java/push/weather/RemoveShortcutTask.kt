/*
 * One second after being run, removes the dynamic shortcut named by the notification's shortcutId.
 * It returns quietly when no ShortcutManager exists.
 */
package push.weather

import android.app.Notification
import android.content.pm.ShortcutManager
import android.text.format.DateUtils
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

internal class RemoveShortcutTask(
    private val notification: Notification,
) {
    suspend fun run() {
        delay(DateUtils.SECOND_IN_MILLIS)

        try {
            val shortcutManager = NewsApplication.getAppContext().getSystemService(
                ShortcutManager::class.java
            )

            if (shortcutManager == null) {
                return
            }

            shortcutManager.removeDynamicShortcuts(listOf(notification.shortcutId))
        } catch (e: Throwable) {
            e.message
        }
    }
}
