/*
 * Completes a resident-notification refresh for ResidentRefreshReceiver: pulls news if it is due,
 * updates the notification, and clears the receiver's refreshing and pendingRefresh flags.
 */
package app.push.receiver

import android.content.Context

import androidx.core.app.NotificationManagerCompat

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

import push.NotificationHelper

class RefreshResidentNewsLambda(private val receiver: ResidentRefreshReceiver, private val context: Context) {

    suspend operator fun invoke() {
        val news = receiver.repository.pullNewsIfDue()
        if (news == null) {
            receiver.refreshing = false
            // Only a refresh started from the notification button puts up the refreshing
            // notification, so only then is it replaced, under the same id 10001.
            if (receiver.pendingRefresh) {
                receiver.pendingRefresh = false
                try {
                    val notifyManager = NotificationManagerCompat.from(context)
                    val builder = NotificationHelper.buildResidentRefreshNotification(
                        context
                    )
                    notifyManager.notify(10001, builder)
                } catch (e5: Exception) {
                    e5.printStackTrace()
                }
            }
        } else {
            val notifier = PushNotifyTask.pushNotifier
            // Read before it is cleared below, so the notifier gets this refresh's value.
            val refresh = receiver.pendingRefresh
            notifier.showResidentNotification(context, news, refresh)
            receiver.refreshing = false
            receiver.pendingRefresh = false
        }
    }
}
