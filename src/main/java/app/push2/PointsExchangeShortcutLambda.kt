/*
 * Produces a suspend block that, one second after it starts, removes the dynamic shortcut named by
 * the notification.
 */
package app.push2

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * lambda that delays and removes dynamic shortcuts for points exchange notification.
 */
fun pointsExchangeShortcutLambda(
    notification: Notification,
): suspend CoroutineScope.() -> Unit {
    // The returned block captures the notification; any Throwable inside it is caught and dropped.
    return lambda@{
        try {
            delay(1000L)

            val shortcutManager =
                NewsApplication.getBaseContext().getSystemService(ShortcutManager::class.java)
            shortcutManager?.removeDynamicShortcuts(listOf(notification.shortcutId))
        } catch (th: Throwable) {
            th.message
        }
    }
}
