/*
 * Suspend task that removes the dynamic shortcut named by a notification's shortcut id through the
 * system ShortcutManager, after a one-second delay.
 */
package app.push2

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DailyNewsShortcutCleanup(
    private val notification: Notification,
    private val pushTag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Exceptions thrown inside this block are caught and not rethrown to the caller.
        runCatching {
            delay(1000)
            NewsApplication.Utils.getBaseContext()
                .getSystemService(ShortcutManager::class.java)
                ?.removeDynamicShortcuts(listOf(notification.shortcutId))
        }.onFailure {
            it.message
        }
    }
}
