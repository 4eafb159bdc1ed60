/*
 * Suspend task that sleeps one second, then removes the dynamic shortcut whose id matches the
 * notification's shortcut id.
 */
package app.push2

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class PostShortcutCleanup(private val notification: Notification) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Failures inside this block are caught, and a null ShortcutManager simply skips the
        // removal.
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
