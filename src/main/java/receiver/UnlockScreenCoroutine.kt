/*
 * After one second, attempts a push marked as coming from a receiver, then triggers the media
 * push, the same sequence as the charge path.
 */
package receiver

import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import kotlinx.coroutines.delay
import push.MediaPushManager

suspend fun unlockScreen() {
    delay(1000L)
    PushNotifyTask.tryPush(fromReceiver = true)
    MediaPushManager.triggerPush(true)
}
