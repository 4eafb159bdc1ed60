/*
 * Shows one news item as a guess-word push, through a float window, a posted notification or both,
 * and records the push once something is shown. The float window is tried only for the NORMAL push
 * style, and whether it appeared decides what is handed to pushNotifier.showPush. In notification
 * mode, a notification that cannot be built finishes the task with nothing recorded; outside that
 * mode, so does a float window that did not appear.
 */
package com.telrenia.android.localnews.core.push.task

import android.graphics.Bitmap
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import app.push2.FloatWindowShowCoroutine
import push.NotificationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.notice.FcmNotifyManager
import app.push.PushNotifier
import app.util5.AppScopes

class PushNotifyGuessWordCoroutine(
    private val news: News,
    private val pushTask: PushNotifyTask,
    private val config: PushConfig,
    private val bitmap: Bitmap?,
) {
    suspend fun run() {
        // toInt keeps only the low 32 bits of the Long id, so 4294967297 becomes 1; this value is
        // both the notification id and the float window id.
        val notifyId = news.newsId.toInt()
        var canShowFloat = pushTask.pushStyleOf(config) == PushNotifyTask.PushStyle.NORMAL
        val actionData = NotificationHelper.buildGuessWordActionData(news, bitmap)
        if (canShowFloat) {
            // Runs on the main thread, and its result replaces canShowFloat, so false means the
            // window did not appear although the style allowed it.
            canShowFloat = withContext(Dispatchers.Main) {
                FloatWindowShowCoroutine(notifyId, news.newsId.toString(), actionData).run()
            }
            actionData.showFloat = canShowFloat
        }

        if (pushTask.isNotificationMode()) {
            val notification = NotificationHelper.buildGuessWordNotification(news, bitmap, config)
            // Ends the task without recording, even if the float window above already appeared.
            if (notification == null) {
                pushTask.finishTask()
                return
            }
            FcmNotifyManager.cancelExcessNotifications()
            NotificationHelper.notifyNotification(notification, notifyId)
            if (config.isMessageStyle()) {
                // Launched and not awaited, so run goes on at once while the removal waits its
                // second.
                AppScopes.defaultScope.launch { RemoveShortcutCoroutine(notification).run() }
            }
            // showPush gets the posted notification only when no float window appeared.
            val discardNotification = if (canShowFloat) null else notification
            pushTask.pushNotifier.showPush(
                PushNotifier.PushToDoParam(
                    noticeType = config.pushType,
                    config = config,
                    saveTimeKey = null,
                    funcEvent = "Guess_Word",
                    noticeId = notifyId,
                    notification = discardNotification,
                    showStyle = config.eventShowStyle(),
                    funExt2 = news.funExt2,
                )
            )
        } else {
            if (!canShowFloat) {
                pushTask.finishTask()
                return
            }
            val showStyle = config.eventShowStyle()
            // Positional arguments match the named call above, with a null notification since none
            // was posted.
            pushTask.pushNotifier.showPush(
                PushNotifier.PushToDoParam(
                    config.pushType, config,
                    null, "Guess_Word", notifyId,
                    null,
                    showStyle = showStyle, funExt2 = news.funExt2,
                )
            )
        }
        pushTask.recordShown(news)
        pushTask.pushStore.recordPush(
            news,
            pushType = config.pushType,
            shownByUser = config.screenStatus
        )
    }
}
