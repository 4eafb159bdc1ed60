/*
 * Removes a dynamic launcher shortcut when a broadcast with the app-specific delete action
 * arrives, taking the shortcut id from the intent. All work runs in a coroutine on the default app
 * scope, so onReceive returns at once, and any error during removal is discarded.
 */
package com.telrenia.android.localnews.core.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutManager
import com.telrenia.android.localnews.BuildConfig
import app.util5.AppScopes
import kotlinx.coroutines.launch

class ShortcutPushDeleteReceiver : BroadcastReceiver() {

    companion object {
        /**
         * The action string is prefixed with the application id and built on first access.
         */
        val DELETE_ACTION = lazy { BuildConfig.APPLICATION_ID + ".DeleteShortcutBroadcastReceiver" }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        AppScopes.defaultScope.launch {
            try {
                if (intent != null) {
                    if (intent.action == DELETE_ACTION.value) {
                        val notificationId = intent.getIntExtra("INTENT_KEY_ID", -1)

                        val shortcutId = intent.getStringExtra("shortcut_id")

                        // A missing or empty shortcut_id ends the coroutine without touching
                        // ShortcutManager.
                        if (shortcutId.isNullOrEmpty()) {
                            return@launch
                        } else {
                            var shortcutManager: ShortcutManager? = null
                            context?.let {
                                shortcutManager = it.getSystemService(ShortcutManager::class.java)
                            }
                            // If the context is null or getSystemService returns null,
                            // shortcutManager stays null and nothing is removed.
                            shortcutManager?.removeDynamicShortcuts(listOf(shortcutId))
                        }
                    }
                }
            } catch (e: Throwable) {
                // errors while removing the shortcut are ignored
            }
        }
    }
}
