/*
 * Waits three seconds, then tries a push only if the reason equals the receiver's home key or
 * recent apps value; the media push is triggered either way.
 */
package receiver

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import kotlinx.coroutines.delay
import push.MediaPushManager

suspend fun homeKeyCheck(thiz: ScreenOnReceiver, reason: String?) {
    delay(3000L)
    synchronized(thiz) {
        if (reason == thiz.homeKeyValue || reason == thiz.recentAppsValue) {
            PushNotifyTask.tryPush(fromReceiver = true)
        }
    }
    MediaPushManager.triggerPush(true)
}
