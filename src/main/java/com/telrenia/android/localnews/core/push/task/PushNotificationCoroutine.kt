/*
 * Posts the notification for a post-review push and, unless the push's config says otherwise, runs
 * the message-style task on it. Nothing is posted while notifications are disabled or when the
 * builder returns null, and every exception is swallowed.
 */
package com.telrenia.android.localnews.core.push.task

import androidx.core.app.NotificationManagerCompat
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.FcmPush
import kotlinx.coroutines.launch
import pushcore.NoticeIdGenerator
import push.NotificationHelper as PushNotificationBuilder
import app.push2.messageStyleNotifyTask
import app.util5.AppScopes
import app.util5.NotificationPermissionHelper

fun showPushNotification(push: FcmPush) {
    try {
        if (NotificationPermissionHelper.areNotificationsEnabled2(NewsApplication.getInstance())) {
            val noticeId = NoticeIdGenerator.nextId()
            // The id is stored on the push before the notification is built, so the built
            // notification and the notify call share it.
            push.mNoticeId = noticeId
            val pushConfigBean = push.getPushConfigBean()
            val pn = PushNotificationBuilder.buildPostReviewNotification(push)
            if (pn != null) {
                try {
                    NotificationManagerCompat.from(NewsApplication.getInstance()).notify(noticeId, pn)
                    // Without a config the push is treated as message style
                    if (pushConfigBean?.isMessageStyle() != false) {
                        AppScopes.defaultScope.launch {
                            // The task returned for the posted notification is invoked with the
                            // launched coroutine's scope.
                            messageStyleNotifyTask(pn)(this)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    } catch (e: Throwable) {
        e.message
    }
}
