/*
 * Waits one second after launch, then removes the dynamic shortcut whose id the given notification
 * carries; a missing ShortcutManager skips the removal and any thrown error is swallowed.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

class RemoveShortcutCoroutine(
    private val notification: Notification,
) {
    suspend fun run() {
        try {
            delay(1 * 1000L)
            val shortcutManager = NewsApplication.getBaseContext().getSystemService(ShortcutManager::class.java)
            shortcutManager?.removeDynamicShortcuts(listOf(notification.shortcutId))
        } catch (e: Throwable) {
            e.message
        }
    }
}
