/*
 * Decides whether a push whose image is already loaded gets shown, based on the screen-state rule
 * the push carries. When PushNotifyTask accepts that screen status, the task shows the
 * notification with the bitmap. Otherwise the screen-state helper is refreshed and a show failure
 * is reported with the screen-status reason. The task is then told the push was skipped.
 */
package app.push2

import android.graphics.Bitmap
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.model.PushConfig
import constant.PushFailReason
import app.util5.UpEventUtils as PushEventReporter
import util.ScreenStateHelper

class PushPostBitmapContinuation(
    private val task: PushNotifyTask,
    private val push: FcmPush,
    private val bitmap: Bitmap,
    private val config: PushConfig,
) {
    suspend operator fun invoke() {
        val screenStatus = push.screenStatus
        if (PushNotifyTask.isScreenStatusMatched(screenStatus)) {
            task.showBitmapNotification(push, bitmap)
        } else {
            // screen status check failed: report the result and skip this push
            config.screenStatus
            ScreenStateHelper.refresh(NewsApplication.appContext)
            PushEventReporter.reportFcmPushShowFail(push.getFcmPushEvent(), push.pushId, PushFailReason.SCREEN_STATUS.toString())
            task.onPushSkipped()
        }
    }

}
