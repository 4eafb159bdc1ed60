/*
 * Forwards a screen-on signal to the push task.
 */
package receiver

import com.telrenia.android.localnews.core.push.task.PushNotifyTask

suspend fun screenOn() {
    PushNotifyTask.onScreenOn()
}
