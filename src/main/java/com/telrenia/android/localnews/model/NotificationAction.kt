/*
 * Notification button: label, optional pending intent, action code (default 0) and click-dismiss
 * flag (default true).
 */
package com.telrenia.android.localnews.model

import android.app.PendingIntent

data class NotificationAction(
    val text: String,
    val pendingIntent: PendingIntent?,
    val action: Int = 0,
    val clickDismissWindow: Boolean = true
)
