/*
 * Removes a notification's dynamic conversation shortcut one second after the notification is
 * posted. Any failure, including lookup of the shortcut service, is caught inside the runCatching.
 */
package com.telrenia.android.localnews.core.push.task

import android.app.Notification
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.NewsApplication
import kotlinx.coroutines.delay

class ShortcutRemovalCoroutine(
    private val notification: Notification
) {

    suspend fun run() {
        runCatching {
            delay(1000L)
            // 延迟后移除通知关联的会话快捷方式
            val shortcutManager = NewsApplication.instance().getSystemService(
                ShortcutManager::class.java
            )
            shortcutManager?.removeDynamicShortcuts(listOf(notification.shortcutId))
        }.onFailure {
            it.message
        }
    }
}
