/*
 * Re-posts the same notification under one id, up to config.noticeCount times, waiting
 * config.noticeExpire seconds before each post. It checks whether the app is in the background
 * both before and after each wait. If it is, it cancels that notification, finishes PushNotifyTask
 * and returns.
 */
package app.push

import android.app.Notification
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.PushConfig
import push.NotificationHelper
import kotlinx.coroutines.delay

suspend fun repeatPush(config: PushConfig, pushId : Int, noticeNotification: Notification) {
    val noticeCount = config.noticeCount
    var count = 0

    while (count < noticeCount) {
        ++count

        if (NewsApplication.isBackground) {
            NotificationHelper.cancelNotification(pushId)
            PushNotifyTask.finish()
            return
        }

        // The value is scaled from seconds to milliseconds, so a noticeExpire of 5 suspends for
        // 5000 ms.
        delay(config.noticeExpire.toLong() * 1000)

        if (NewsApplication.isBackground) {
            NotificationHelper.cancelNotification(pushId)
            PushNotifyTask.finish()
            return
        }

        NotificationHelper.notifyNotification(noticeNotification, pushId)
    }

    // Reached only when the loop was never cut short. If noticeCount is 0, the loop body never
    // runs and finish is still called, but a negative noticeCount skips finish entirely.
    if (count == config.noticeCount) {
        PushNotifyTask.finish()
    }
}
