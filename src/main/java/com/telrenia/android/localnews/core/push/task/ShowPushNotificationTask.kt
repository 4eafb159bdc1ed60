/*
 * Posts one push as a notification under the fixed id 10003 when notifications are enabled, and
 * may start a message-style follow-up on a background scope. Every throwable is caught, so run
 * never throws.
 */
package com.telrenia.android.localnews.core.push.task

import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import kotlinx.coroutines.launch
import app.push2.messageStyleNotifyTask
import push.NotificationHelper
import app.util5.AppScopes
import app.util5.NotificationPermissionHelper

class ShowPushNotificationTask(private val push: FcmPush) {

    suspend fun run() {
        try {
            val hasNotificationEnable =
                NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.Utils.getInstance())
            if (hasNotificationEnable) {
                val pushConfigBean = push.getPushConfigBean()
                // The id is set before building so it matches the id given to notify; each new
                // post replaces the previous one.
                push.mNoticeId = 10003
                val notification = NotificationHelper.buildPostReviewNotification(push)
                if (notification != null) {
                    try {
                        NotificationManagerCompat.from(NewsApplication.Utils.getInstance())
                            .notify(10003, notification)
                        // Because the check is != false, a missing config bean also takes the
                        // message-style path; only an explicit false skips it.
                        if (pushConfigBean?.isMessageStyle() != false) {
                            // The task is launched on AppScopes.defaultScope, so run returns
                            // without waiting for it.
                            AppScopes.defaultScope.launch {
                                messageStyleNotifyTask(notification)(this)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (t: Throwable) {
            t.message
        }
    }
}
